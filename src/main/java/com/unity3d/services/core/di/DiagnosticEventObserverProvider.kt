/*
 * Constructs a DiagnosticEventObserver from six registry services. These include the d0_2
 * registered as default_dispatcher and the GetUniversalRequestForPayLoad type that
 * PrivacyUpdateRequestProvider also resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker
import fo.d0_2
import kotlin.jvm.functions.Function0

/**
 * Returns the DiagnosticEventObserver type that EventObserversProvider asks the registry for.
 */
internal class DiagnosticEventObserverProvider(
    private val registry: ServicesRegistry
): Function0<DiagnosticEventObserver> {
    override fun invoke(): DiagnosticEventObserver {
        // Every lookup is cast with as, so an entry of the wrong class fails here with
        // ClassCastException rather than later inside the observer. The lookups run in argument
        // order.
        return DiagnosticEventObserver(getUniversalRequest = registry.resolveService(ServiceKey(name = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, getDiagnosticEventBatchRequest = registry.resolveService(ServiceKey(name = "", clazz = GetDiagnosticEventBatchRequest::class)) as GetDiagnosticEventBatchRequest, defaultDispatcher = registry.resolveService(ServiceKey(name = "default_dispatcher", clazz = d0_2::class)) as d0_2, diagnosticEventRepository = registry.resolveService(ServiceKey(name = "", clazz = DiagnosticEventRepository::class)) as DiagnosticEventRepository, universalRequestDataSource = registry.resolveService(ServiceKey(name = "", clazz = UniversalRequestDataSource::class)) as UniversalRequestDataSource, backgroundWorker = registry.resolveService(ServiceKey(name = "", clazz = BackgroundWorker::class)) as BackgroundWorker)
    }
}
