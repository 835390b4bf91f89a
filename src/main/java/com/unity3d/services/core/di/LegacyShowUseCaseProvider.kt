/*
 * Assembles a LegacyShowUseCase from seven registry services: the d0_2 registered as
 * main_dispatcher, the Show use case, the ad and session repositories, diagnostic sending,
 * operative event API access and initialization state. The provider caches nothing, so every
 * invoke repeats all the lookups and constructs a new use case.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import fo.d0_2
import kotlin.jvm.functions.Function0

internal class LegacyShowUseCaseProvider(
    private val registry: ServicesRegistry
): Function0<LegacyShowUseCase> {
    override fun invoke(): LegacyShowUseCase {
        // BoldSDKInitializerProvider takes the d0_2 named default_dispatcher, while this one asks
        // for main_dispatcher. The two consumers therefore receive different d0_2 entries, told
        // apart only by key name.
        return LegacyShowUseCase(mainDispatcher = registry.resolveService(ServiceKey(name = "main_dispatcher", clazz = d0_2::class)) as d0_2, show = registry.resolveService(ServiceKey(name = "", clazz = Show::class)) as Show, adRepository = registry.resolveService(ServiceKey(name = "", clazz = AdRepository::class)) as AdRepository, sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent, getOperativeEventApi = registry.resolveService(ServiceKey(name = "", clazz = GetOperativeEventApi::class)) as GetOperativeEventApi, initializationState = registry.resolveService(ServiceKey(name = "", clazz = GetInitializationState::class)) as GetInitializationState, sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository)
    }
}
