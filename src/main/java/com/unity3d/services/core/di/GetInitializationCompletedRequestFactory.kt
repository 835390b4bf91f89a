/*
 * Creates the initialization-completed request from the payload builder and the device-info
 * repository. Both are resolved from the registry and cast to their types.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetInitializationCompletedRequestFactory(private val registry: ServicesRegistry) : Function0<GetInitializationCompletedRequest> {
    override fun invoke(): GetInitializationCompletedRequest {
        // Only these two dependencies are passed in. Unlike the initialization request, no session
        // or client-info lookup happens here.
        return GetAndroidInitializationCompletedRequest(
            getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository
        )
    }
}
