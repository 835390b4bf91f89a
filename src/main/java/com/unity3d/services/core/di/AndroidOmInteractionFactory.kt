/*
 * Supplies the open-measurement interaction use case, looking up its two collaborators in the
 * registry each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction

import kotlin.jvm.functions.Function0

/**
 * Builds the open-measurement interaction use case from the shared measurement repository.
 */
internal class AndroidOmInteractionFactory(
    private val registry: ServicesRegistry
) : Function0<AndroidOmInteraction> {
    /**
     * Both lookups run in the written order at call time, so the measurement repository and the
     * diagnostic sender must be registered before the first call.
     */
    override fun invoke(): AndroidOmInteraction = AndroidOmInteraction(
        openMeasurementRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)),
        sendDiagnosticEvent =  registry.resolveService(key = ServiceKey(named = "", clazz = SendDiagnosticEvent::class))
    )
}
