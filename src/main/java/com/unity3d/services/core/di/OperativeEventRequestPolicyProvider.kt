/*
 * Produces a GetRequestPolicy backed by GetOperativeEventRequestPolicy, built around the
 * SessionRepository resolved from the registry. Consumers in this package choose a
 * GetRequestPolicy by key name, such as init_req or other_req.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

internal class OperativeEventRequestPolicyProvider(
    private val registry: ServicesRegistry
): Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        return GetOperativeEventRequestPolicy(sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository)
    }
}
