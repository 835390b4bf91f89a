/*
 * Returns the GetAdAssetLoader made by the top-level provideGetAdCacheAssetLoader function from
 * the registry's Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader
import kotlin.jvm.functions.Function0

internal class GetAdAssetLoaderProvider(private val registry: ServicesRegistry) : Function0<GetAdAssetLoader> {

    override fun invoke(): GetAdAssetLoader {
        // The Context is the only dependency this loader takes from the registry.
        return provideGetAdCacheAssetLoader(registry.resolveService(ServiceKey("", Context::class)))
    }
}
