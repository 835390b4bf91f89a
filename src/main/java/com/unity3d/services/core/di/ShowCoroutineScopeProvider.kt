/*
 * Matches the load provider step for step but calls showCoroutineScope on the module. Its h0_2
 * result comes from the same dispatcher key, the same "sdk" f0_2 key and the same "public_job" t1
 * key.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import fo.f0_2
import fo.h0_2
import fo.t1

import kotlin.jvm.functions.Function0

internal class ShowCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<h0_2> {
    override fun invoke(): h0_2 {
        // Both providers use identical keys, so whether the show and load results share these
        // inputs depends only on what the registry returns.
        return moduleInstance.showCoroutineScope(
            sdkDispatchers = registry.resolveService(key = ServiceKey(named = "", clazz = ISDKDispatchers::class)) as ISDKDispatchers,
            sdkCoroutineExceptionHandler = registry.resolveService(key = ServiceKey(named = "sdk", clazz = f0_2::class)) as f0_2,
            sdkCoroutineJob = registry.resolveService(key = ServiceKey(named = "public_job", clazz = t1::class)) as t1
        )
    }
}
