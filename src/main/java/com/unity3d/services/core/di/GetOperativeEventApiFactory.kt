/*
 * Assembles the operative-event API from the operative-event repository and the request builder,
 * both resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

import kotlin.jvm.functions.Function0

internal class GetOperativeEventApiFactory(
    private val registry: ServicesRegistry
) : Function0<GetOperativeEventApi> {
    /**
     * The factory caches neither dependency, so each invoke repeats both lookups in argument order
     * and builds a new API object.
     */
    override fun invoke(): GetOperativeEventApi = GetOperativeEventApi(
        operativeEventRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OperativeEventRepository::class)),
        getOperativeEventRequest = registry.resolveService(key = ServiceKey(named = "", clazz = GetOperativeEventRequest::class))
    )
}
