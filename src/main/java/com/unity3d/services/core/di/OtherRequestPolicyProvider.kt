/*
 * Produces a GetRequestPolicy backed by GetOtherRequestPolicy; each invoke resolves the
 * SessionRepository and builds a new policy object. SendPrivacyUpdateRequestProvider looks up a
 * GetRequestPolicy by the name other_req.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

internal class OtherRequestPolicyProvider(
    private val registry: ServicesRegistry
): Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        return GetOtherRequestPolicy(sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository)
    }
}
