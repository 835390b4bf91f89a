/*
 * Wires LegacyLoadUseCase with the Load use case plus initialization state, initialization
 * waiting, diagnostics, the session and ad repositories, and the main dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import fo.CoroutineDispatcher
import kotlin.jvm.functions.Function0

internal class LegacyLoadUseCaseProvider(private val registry: ServicesRegistry) : Function0<LegacyLoadUseCase> {

    override fun invoke(): LegacyLoadUseCase {
        // Among the load-related use cases, only this one is given main_dispatcher instead of
        // default_dispatcher. The Load resolved next is the AndroidLoad that LoadProvider builds,
        // whenever that provider backs the Load key.
        return LegacyLoadUseCase(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService(ServiceKey("", Load::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("", GetInitializationState::class)),
            registry.resolveService(ServiceKey("", AwaitInitialization::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", AdRepository::class))
        )
    }
}
