/*
 * Builds an AndroidGetWebViewContainerUseCase from five services in the ServicesRegistry. The
 * class is a zero-argument function, so the use case is only built when invoke is called.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import fo.CoroutineDispatcher
import kotlin.jvm.functions.Function0

internal class AndroidGetWebViewContainerUseCaseProvider(private val registry: ServicesRegistry) : Function0<AndroidGetWebViewContainerUseCase> {

    override fun invoke(): AndroidGetWebViewContainerUseCase {
        // Arguments are positional, and both dispatcher lookups resolve the same
        // CoroutineDispatcher type. Swapping the main_dispatcher and default_dispatcher lines
        // would still compile but give each role the wrong dispatcher.
        return AndroidGetWebViewContainerUseCase(
            registry.resolveService(ServiceKey("", Context::class)),
            registry.resolveService(ServiceKey("", AndroidWebViewClient::class)),
            registry.resolveService(ServiceKey("", SendWebViewClientErrorDiagnostics::class)),
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class))
        )
    }
}
