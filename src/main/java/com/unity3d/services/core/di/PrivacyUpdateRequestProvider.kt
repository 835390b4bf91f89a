/*
 * Creates a GetPrivacyUpdateRequest around the GetUniversalRequestForPayLoad found in the
 * registry. SendPrivacyUpdateRequestProvider resolves this type as its getPrivacyUpdateRequest
 * dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.jvm.functions.Function0

internal class PrivacyUpdateRequestProvider(
    private val registry: ServicesRegistry
): Function0<GetPrivacyUpdateRequest> {
    override fun invoke(): GetPrivacyUpdateRequest {
        return GetPrivacyUpdateRequest(getUniversalRequest = registry.resolveService(ServiceKey(name = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
    }
}
