/*
 * Returns the GetWebViewCacheAssetLoader built by provideGetWebViewCacheAssetLoader from the
 * registry's Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader
import kotlin.jvm.functions.Function0

internal class GetWebViewCacheAssetLoaderProvider(private val registry: ServicesRegistry) : Function0<GetWebViewCacheAssetLoader> {

    override fun invoke(): GetWebViewCacheAssetLoader {
        // This loader and GetAdAssetLoader come from the same Context lookup but through separate
        // providers and factory functions.
        return provideGetWebViewCacheAssetLoader(registry.resolveService(ServiceKey("", Context::class)))
    }
}
