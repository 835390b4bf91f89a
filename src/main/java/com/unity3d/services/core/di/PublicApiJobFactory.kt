/*
 * Gets a t1 value from UnityAdsModule.publicApiJob, passing it the diagnostic event repository
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import fo.t1

import kotlin.jvm.functions.Function0

internal class PublicApiJobFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<t1> {
    /**
     * The factory keeps the module and the registry and reads the repository again on each call.
     */
    override fun invoke(): t1 = module.publicApiJob(
        diagnosticEventRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DiagnosticEventRepository::class))
    )
}
