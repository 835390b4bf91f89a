/*
 * Builds an AndroidCacheRepository from four registry services, looking them up again on every
 * invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import fo.IoDispatcher

internal class CacheRepositoryFactory(
    private val registry: ServicesRegistry
) : () -> CacheRepository {
    /**
     * The two CacheDataSource lookups differ only by name, "local" versus "remote". Both arguments
     * have the same type, so swapping them here would still compile but pass the wrong sources.
     */
    override fun invoke(): CacheRepository = AndroidCacheRepository(
        registry.resolveService(ServiceKey("io_dispatcher", IoDispatcher::class)) as IoDispatcher,
        registry.resolveService(ServiceKey("local", CacheDataSource::class)) as CacheDataSource,
        registry.resolveService(ServiceKey("remote", CacheDataSource::class)) as CacheDataSource,
        registry.resolveService(ServiceKey("", Context::class)) as Context
    )
}
