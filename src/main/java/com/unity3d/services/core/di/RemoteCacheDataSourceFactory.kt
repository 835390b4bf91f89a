/*
 * Builds an AndroidRemoteCacheDataSource on the registry's HttpClient, looked up each call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.services.core.network.core.HttpClient

internal class RemoteCacheDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> CacheDataSource {
    /**
     * Returns a CacheDataSource, the type that CacheRepositoryFactory requests under the names
     * "local" and "remote".
     */
    override operator fun invoke(): CacheDataSource = AndroidRemoteCacheDataSource(
        registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient
    )
}
