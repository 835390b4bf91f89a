/*
 * Creates the use case that ends an open-measurement session, choosing AndroidOmFinishSession and
 * resolving its measurement repository and diagnostic sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

import kotlin.jvm.functions.Function0

internal class OmFinishSessionFactory(
    private val registry: ServicesRegistry
) : Function0<OmFinishSession> {
    /**
     * Both keys match those used by the other open-measurement factories in this package, so all
     * of them resolve the same registrations.
     */
    override fun invoke(): OmFinishSession = AndroidOmFinishSession(
        openMeasurementRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)),
        sendDiagnosticEvent =  registry.resolveService(key = ServiceKey(named = "", clazz = SendDiagnosticEvent::class))
    )
}
