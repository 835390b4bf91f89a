/*
 * Produces a GetClientInfo by resolving the session and mediation repositories and wrapping them
 * in GetAndroidClientInfo.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

import kotlin.jvm.functions.Function0

/**
 * GetClientInfo is also a dependency of the header-bidding and initialization request factories,
 * so changes to its construction reach both of them.
 */
internal class GetClientInfoFactory(private val registry: ServicesRegistry) : Function0<GetClientInfo> {
    override fun invoke(): GetClientInfo {
        return GetAndroidClientInfo(
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            mediationRepository = registry.resolveService(key = ServiceKey(named = "", clazz = MediationRepository::class)) as MediationRepository
        )
    }
}
