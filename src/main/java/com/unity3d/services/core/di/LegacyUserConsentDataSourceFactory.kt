/*
 * Builds an AndroidLegacyUserConsentDataSource from a rules use case and a JsonStorage, both
 * resolved from the registry on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

internal class LegacyUserConsentDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> LegacyUserConsentDataSource {

    /**
     * Uses the "legacy_privacy_rules" rules and the "PRIVATE" storage, unlike the developer
     * consent factory, which uses "dev_consent_privacy_rules" and "PUBLIC".
     */
    override operator fun invoke() : LegacyUserConsentDataSource = AndroidLegacyUserConsentDataSource(
        registry.resolveService(ServiceKey("legacy_privacy_rules", FlattenerRulesUseCase::class)) as FlattenerRulesUseCase,
        registry.resolveService(ServiceKey("PRIVATE", JsonStorage::class)) as JsonStorage
    )
}
