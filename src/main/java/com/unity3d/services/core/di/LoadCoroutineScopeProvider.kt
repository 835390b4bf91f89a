/*
 * Produces the h0_2 value used for loading. It resolves SDK dispatchers, an f0_2 registered under
 * the name "sdk" and a t1 registered under "public_job", then delegates to the module's
 * loadCoroutineScope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import fo.f0_2
import fo.h0_2
import fo.t1

import kotlin.jvm.functions.Function0

/**
 * The moduleInstance holds the construction logic, and this class only gathers its inputs.
 */
internal class LoadCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<h0_2> {
    /**
     * The named keys must match the names used at registration, or these lookups cannot find the
     * values.
     */
    override fun invoke(): h0_2 {
        return moduleInstance.loadCoroutineScope(
            sdkDispatchers = registry.resolveService(key = ServiceKey(named = "", clazz = ISDKDispatchers::class)) as ISDKDispatchers,
            sdkCoroutineExceptionHandler = registry.resolveService(key = ServiceKey(named = "sdk", clazz = f0_2::class)) as f0_2,
            sdkCoroutineJob = registry.resolveService(key = ServiceKey(named = "public_job", clazz = t1::class)) as t1
        )
    }
}
