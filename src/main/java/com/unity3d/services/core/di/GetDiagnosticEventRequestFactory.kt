/*
 * Creates the diagnostic-event request builder and gives it the shared-data timestamp provider
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

import kotlin.jvm.functions.Function0

internal class GetDiagnosticEventRequestFactory(
    private val registry: ServicesRegistry
) : Function0<GetDiagnosticEventRequest> {
    /**
     * The timestamp provider must be registered before the first call.
     */
    override fun invoke(): GetDiagnosticEventRequest = GetDiagnosticEventRequest(
        getSharedDataTimestamps = registry.resolveService(key = ServiceKey(named = "", clazz = GetSharedDataTimestamps::class))
    )
}
