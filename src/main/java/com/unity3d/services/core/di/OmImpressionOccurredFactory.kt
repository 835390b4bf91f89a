/*
 * Supplies the open-measurement impression-occurred use case, picking AndroidOmImpressionOccurred
 * and wiring in the measurement repository and the diagnostic event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

import kotlin.jvm.functions.Function0

internal class OmImpressionOccurredFactory(
    private val registry: ServicesRegistry
) : Function0<OmImpressionOccurred> {
    /**
     * Lookups run at invoke time in argument order, and the factory keeps neither dependency, so
     * each call gets whatever the registry returns at that moment.
     */
    override fun invoke(): OmImpressionOccurred = AndroidOmImpressionOccurred(
        openMeasurementRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)),
        sendDiagnosticEvent =  registry.resolveService(key = ServiceKey(named = "", clazz = SendDiagnosticEvent::class))
    )
}
