/*
 * Builds a GetAdDataRefreshRequest on demand by taking its four collaborators from the
 * ServicesRegistry and passing them to GetAndroidAdDataRefreshRequest. The registry must be able
 * to resolve every one of these types before invoke runs. Each lookup result is cast to its
 * expected type, so a registration of the wrong type fails at that cast.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetAdDataRefreshRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdDataRefreshRequest> {
    override fun invoke(): GetAdDataRefreshRequest {
        // Kotlin evaluates these named arguments in the order written, so a lookup that fails
        // stops the later lookups from running.
        return GetAndroidAdDataRefreshRequest(
            getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            campaignRepository = registry.resolveService(key = ServiceKey(named = "", clazz = CampaignRepository::class)) as CampaignRepository
        )
    }
}
