/*
 * Creates a new AndroidLocalCacheDataSource on each call, with no dependencies, returned as the
 * general CacheDataSource type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource

internal object LocalCacheDataSourceFactory : () -> CacheDataSource {
    override operator fun invoke(): CacheDataSource = AndroidLocalCacheDataSource()
}
