/*
 * Creates the limited session token use case from three repositories resolved in the
 * ServicesRegistry: device info, session and mediation. Each is cast to its interface type. A new
 * GetAndroidLimitedSessionToken is built each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

import kotlin.jvm.functions.Function0

internal class GetLimitedSessionTokenFactory(private val registry: ServicesRegistry) : Function0<GetLimitedSessionToken> {
    override fun invoke(): GetLimitedSessionToken {
        // The mediation repository is also a dependency of GetClientInfoFactory. Both factories
        // resolve it through the same kind of class key.
        return GetAndroidLimitedSessionToken(
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            mediationRepository = registry.resolveService(key = ServiceKey(named = "", clazz = MediationRepository::class)) as MediationRepository
        )
    }
}
