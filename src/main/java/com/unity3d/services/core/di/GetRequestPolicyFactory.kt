/*
 * Supplies the GetRequestPolicy interface by building the GetAdRequestPolicy class from the
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0

internal class GetRequestPolicyFactory(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        // The implementation class name differs from the interface name, so look here when
        // searching for the GetRequestPolicy implementation.
        return GetAdRequestPolicy(
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository
        )
    }
}
