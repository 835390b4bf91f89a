/*
 * Uses the same inputs as TokenCoroutineScopeProvider: the ISDKDispatchers, the f0_2 named sdk and
 * the t1 named public_job. These are handed instead to UnityAdsModule.transactionCoroutineScope to
 * obtain an h0_2.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import fo.f0_2
import fo.h0_2
import fo.t1
import kotlin.jvm.functions.Function0

internal class TransactionCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
): Function0<h0_2> {
    override fun invoke(): h0_2 {
        // Only the module method differs from the token provider, so any difference between the
        // two h0_2 results comes from those module methods.
        return module.transactionCoroutineScope(dispatchers = registry.resolveService(ServiceKey(name = "", clazz = ISDKDispatchers::class)) as ISDKDispatchers, sdkJob = registry.resolveService(ServiceKey(name = "sdk", clazz = f0_2::class)) as f0_2, publicSDKJob = registry.resolveService(ServiceKey(name = "public_job", clazz = t1::class)) as t1)
    }
}
