/*
 * Returns the value produced by UnityAdsModule.omidCoroutineScope, passing it the SDK dispatchers
 * and two registrations picked by name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import fo.f0_2
import fo.h0_2
import fo.t1

import kotlin.jvm.functions.Function0

internal class OmidCoroutineScopeFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<h0_2> {
    /**
     * The "sdk" and "public_job" names select particular registrations of f0_2 and t1, so they
     * must match the names used at registration.
     */
    override fun invoke(): h0_2 = module.omidCoroutineScope(
        dispatchers = registry.resolveService(key = ServiceKey(named = "", clazz = ISDKDispatchers::class)),
        sdkScope = registry.resolveService(key = ServiceKey(named = "sdk", clazz = f0_2::class)),
        publicApiJob = registry.resolveService(key = ServiceKey(named = "public_job", clazz = t1::class))
    )
}
