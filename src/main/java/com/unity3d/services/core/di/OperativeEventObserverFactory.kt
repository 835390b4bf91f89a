/*
 * Creates the operative-event observer, resolving five collaborators:
 * GetUniversalRequestForPayLoad, a dispatcher registered as "default_dispatcher", the
 * operative-event repository, the universal request data source and the background worker.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker

import fo.d0_2

import kotlin.jvm.functions.Function0

internal class OperativeEventObserverFactory(
    private val registry: ServicesRegistry
) : Function0<OperativeEventObserver> {
    /**
     * Only the dispatcher key carries a distinct name; the other four share one name string and
     * differ by class only. Resolution happens in argument order on every call, and each call
     * builds a new observer, so the caller decides how many observers exist.
     */
    override fun invoke(): OperativeEventObserver = OperativeEventObserver(
        getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)),
        defaultDispatcher = registry.resolveService(key = ServiceKey(named = "default_dispatcher", clazz = d0_2::class)),
        operativeEventRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OperativeEventRepository::class)),
        universalRequestDataSource = registry.resolveService(key = ServiceKey(named = "", clazz = UniversalRequestDataSource::class)),
        backgroundWorker = registry.resolveService(key = ServiceKey(named = "", clazz = BackgroundWorker::class))
    )
}
