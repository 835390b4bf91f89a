/*
 * Creates an InitializeStateNetworkError step that takes the SDK dispatcher set, ISDKDispatchers,
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import kotlin.jvm.functions.Function0

internal class InitializeStateNetworkErrorProvider(private val registry: ServicesRegistry) : Function0<InitializeStateNetworkError> {

    override fun invoke(): InitializeStateNetworkError {
        // Unlike the coroutine-based providers, this resolves the ISDKDispatchers bundle rather
        // than a single named CoroutineDispatcher.
        return InitializeStateNetworkError(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class))
        )
    }
}
