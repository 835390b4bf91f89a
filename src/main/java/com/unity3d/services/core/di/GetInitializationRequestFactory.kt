/*
 * Builds the initialization request use case. It combines the payload builder, client info, the
 * session and device repositories, and a LegacyUserConsentRepository, all taken from the
 * ServicesRegistry. Each lookup is cast to its declared type, in argument order, and a failure in
 * any of them propagates out of invoke. A new GetAndroidInitializationRequest is returned on each
 * call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationRequest
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

/**
 * This factory needs the most types of the two initialization factories. It is the only one that
 * asks the registry for LegacyUserConsentRepository.
 */
internal class GetInitializationRequestFactory(private val registry: ServicesRegistry) : Function0<GetInitializationRequest> {
    override fun invoke(): GetInitializationRequest {
        return GetAndroidInitializationRequest(
            getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            getClientInfo = registry.resolveService(key = ServiceKey(named = "", clazz = GetClientInfo::class)) as GetClientInfo,
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            legacyUserConsentRepository = registry.resolveService(key = ServiceKey(named = "", clazz = LegacyUserConsentRepository::class)) as LegacyUserConsentRepository
        )
    }
}
