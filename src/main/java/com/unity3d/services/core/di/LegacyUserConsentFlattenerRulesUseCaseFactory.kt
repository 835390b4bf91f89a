/*
 * Hands out a new legacy user-consent flattening rule set typed as FlattenerRulesUseCase.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase

import kotlin.jvm.functions.Function0

internal object LegacyUserConsentFlattenerRulesUseCaseFactory : Function0<FlattenerRulesUseCase> {
    /**
     * Like the developer-consent factory, it holds no registry and takes no dependencies.
     */
    override fun invoke(): FlattenerRulesUseCase = LegacyUserConsentFlattenerRulesUseCase()
}
