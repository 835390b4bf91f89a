/*
 * Builds an AndroidDeveloperConsentRepository on top of the DeveloperConsentDataSource found in
 * the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class DeveloperConsentRepositoryFactory(
    private val registry: ServicesRegistry
) : () -> DeveloperConsentRepository {
    /**
     * That type must already be resolvable in the registry when invoke runs, or the lookup or the
     * cast fails.
     */
    override operator fun invoke(): DeveloperConsentRepository = AndroidDeveloperConsentRepository(
        registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
    )
}
