/*
 * Produces a GetIsFileCache backed by the CacheRepository, with a SendDiagnosticEvent for
 * reporting.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.functions.Function0

internal class GetIsFileCacheFactory(private val registry: ServicesRegistry) : Function0<GetIsFileCache> {
    override fun invoke(): GetIsFileCache {
        // The diagnostic dependency is a SendDiagnosticEvent, and it is handed over through the
        // parameter named sendDiagnosticError.
        return CommonGetIsFileCache(
            cacheRepository = registry.resolveService(key = ServiceKey(named = "", clazz = CacheRepository::class)) as CacheRepository,
            sendDiagnosticError = registry.resolveService(key = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
