/*
 * Delegates creation of an h0_2 to UnityAdsModule.getTokenCoroutineScope. It feeds that method the
 * ISDKDispatchers, the f0_2 named sdk and the t1 named public_job, all taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import fo.f0_2
import fo.h0_2
import fo.t1
import kotlin.jvm.functions.Function0

internal class TokenCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
): Function0<h0_2> {
    override fun invoke(): h0_2 {
        // The module and the registry are fixed at construction; this provider only gathers the
        // inputs and the module does the building.
        return module.getTokenCoroutineScope(dispatchers = registry.resolveService(ServiceKey(name = "", clazz = ISDKDispatchers::class)) as ISDKDispatchers, sdkJob = registry.resolveService(ServiceKey(name = "sdk", clazz = f0_2::class)) as f0_2, publicSDKJob = registry.resolveService(ServiceKey(name = "public_job", clazz = t1::class)) as t1)
    }
}
