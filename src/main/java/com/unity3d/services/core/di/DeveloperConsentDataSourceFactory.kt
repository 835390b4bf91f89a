/*
 * Builds an AndroidDeveloperConsentDataSource from a rules use case and a JsonStorage, both
 * resolved from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

internal class DeveloperConsentDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> DeveloperConsentDataSource {
    /**
     * Asks for "dev_consent_privacy_rules" and "PUBLIC" storage, while the legacy consent factory
     * asks for "legacy_privacy_rules" and "PRIVATE" instead.
     */
    override operator fun invoke(): DeveloperConsentDataSource = AndroidDeveloperConsentDataSource(
        registry.resolveService(ServiceKey("dev_consent_privacy_rules", FlattenerRulesUseCase::class)) as FlattenerRulesUseCase,
        registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class)) as JsonStorage
    )
}
