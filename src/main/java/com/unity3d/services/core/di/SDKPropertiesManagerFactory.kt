/*
 * Creates a new AndroidSDKPropertiesManager on each call. Being a stateless object, it needs no
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager

internal object SDKPropertiesManagerFactory : () -> SDKPropertiesManager {
    override operator fun invoke(): SDKPropertiesManager = AndroidSDKPropertiesManager()
}
