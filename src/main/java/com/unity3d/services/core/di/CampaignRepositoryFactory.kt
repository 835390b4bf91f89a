/*
 * Builds an AndroidCampaignRepository around the GetSharedDataTimestamps service resolved from the
 * registry on each call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignRepositoryFactory(
    private val registry: ServicesRegistry
) : () -> CampaignRepository {
    /**
     * The as cast throws if the registry hands back a different type.
     */
    override fun invoke(): CampaignRepository = AndroidCampaignRepository(
        registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
    )
}
