/*
 * Hands out a new developer-consent flattening rule set, exposed only through the
 * FlattenerRulesUseCase type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

import kotlin.jvm.functions.Function0

internal object DeveloperConsentFlattenerRulesUseCaseFactory : Function0<FlattenerRulesUseCase> {
    /**
     * It needs no registry lookups, so the factory is a plain object.
     */
    override fun invoke(): FlattenerRulesUseCase = DeveloperConsentFlattenerRulesUseCase()
}
