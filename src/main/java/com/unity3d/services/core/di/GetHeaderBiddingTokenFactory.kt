/*
 * Builds the header-bidding token use case from six dependencies, all resolved from the
 * ServicesRegistry. Three of them are use cases and three are repositories. GetClientInfo and
 * GetSharedDataTimestamps are types that other factories in this package return, so those types
 * must be resolvable before this invoke runs. The result is the common CommonGetHeaderBiddingToken
 * and not an Android-specific class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.functions.Function0

internal class GetHeaderBiddingTokenFactory(private val registry: ServicesRegistry) : Function0<GetHeaderBiddingToken> {
    override fun invoke(): GetHeaderBiddingToken {
        // The arguments resolve in the written order. For example, a missing CampaignRepository
        // fails only after the other five lookups have already run.
        return CommonGetHeaderBiddingToken(
            getByteStringId = registry.resolveService(key = ServiceKey(named = "", clazz = GetByteStringId::class)) as GetByteStringId,
            getClientInfo = registry.resolveService(key = ServiceKey(named = "", clazz = GetClientInfo::class)) as GetClientInfo,
            getSharedDataTimestamps = registry.resolveService(key = ServiceKey(named = "", clazz = GetSharedDataTimestamps::class)) as GetSharedDataTimestamps,
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            campaignRepository = registry.resolveService(key = ServiceKey(named = "", clazz = CampaignRepository::class)) as CampaignRepository
        )
    }
}
