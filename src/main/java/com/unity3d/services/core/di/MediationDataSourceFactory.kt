/*
 * Builds an AndroidMediationDataSource over the JsonStorage registered under "PUBLIC", resolving
 * it again on each call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.services.core.misc.JsonStorage

internal class MediationDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> MediationDataSource {
    /**
     * Shares the "PUBLIC" storage key with the developer consent data source factory.
     */
    override operator fun invoke(): MediationDataSource = AndroidMediationDataSource(
        registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class)) as JsonStorage
    )
}
