/*
 * Creates a TriggerInitializeListener bound to the d0_2 registered as main_dispatcher, the same
 * key LegacyShowUseCaseProvider uses. BoldSDKInitializerProvider resolves this type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import fo.d0_2
import kotlin.jvm.functions.Function0

internal class TriggerInitializeListenerProvider(
    private val registry: ServicesRegistry
): Function0<TriggerInitializeListener> {
    override fun invoke(): TriggerInitializeListener {
        return TriggerInitializeListener(mainDispatcher = registry.resolveService(ServiceKey(name = "main_dispatcher", clazz = d0_2::class)) as d0_2)
    }
}
