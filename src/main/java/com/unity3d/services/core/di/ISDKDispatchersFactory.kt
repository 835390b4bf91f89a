/*
 * Returns whatever UnityAdsModule.sdkDispatchers gives, so the module, not this class, controls
 * instance creation.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

internal class ISDKDispatchersFactory(
    private val module: UnityAdsModule
) : () -> ISDKDispatchers {
    override operator fun invoke(): ISDKDispatchers = module.sdkDispatchers()
}
