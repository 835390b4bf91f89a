/*
 * Creates the Android open-measurement SDK initializer, feeding it the Context, the diagnostic
 * event sender, and the session and measurement repositories from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.InitializeOMAndroidSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

import kotlin.jvm.functions.Function0

internal class InitializeOMSDKFactory(
    private val registry: ServicesRegistry
) : Function0<InitializeOMSDK> {
    /**
     * All four services are resolved in the written order each time this runs, so they must be
     * registered first. The caller sees only the InitializeOMSDK type, and InitializeOMAndroidSDK
     * is the class chosen here.
     */
    override fun invoke(): InitializeOMSDK = InitializeOMAndroidSDK(
        context = registry.resolveService(key = ServiceKey(named = "", clazz = Context::class)),
        sendDiagnosticEvent = registry.resolveService(key = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)),
        sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)),
        openMeasurementRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OpenMeasurementRepository::class))
    )
}
