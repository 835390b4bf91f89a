/*
 * Constructs an AndroidWebViewClient from three asset-related services that are resolved from the
 * ServicesRegistry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlin.jvm.functions.Function0

internal class AndroidWebViewClientProvider(private val registry: ServicesRegistry) : Function0<AndroidWebViewClient> {

    override fun invoke(): AndroidWebViewClient {
        // The two loaders and GetCachedAsset are passed in constructor order, and they are looked
        // up only when the client is requested, not when this provider is created.
        return AndroidWebViewClient(
            registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)),
            registry.resolveService(ServiceKey("", GetAdAssetLoader::class)),
            registry.resolveService(ServiceKey("", GetCachedAsset::class))
        )
    }
}
