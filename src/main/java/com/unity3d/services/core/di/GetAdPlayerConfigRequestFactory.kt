/*
 * Supplies a GetAndroidAdPlayerConfigRequest whose only dependency, a
 * GetUniversalRequestForPayLoad, is looked up in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetAdPlayerConfigRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdPlayerConfigRequest> {
    override fun invoke(): GetAdPlayerConfigRequest {
        // Each call builds a new request object, while the dependency is whatever the registry
        // returns for its key.
        return GetAndroidAdPlayerConfigRequest(
            getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
        )
    }
}
