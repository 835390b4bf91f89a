/*
 * Creates a BackgroundWorker bound to the Context held in the registry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlin.jvm.functions.Function0

internal class BackgroundWorkerFactory(
    private val registry: ServicesRegistry
) : Function0<BackgroundWorker> {
    /**
     * The Context is resolved on each call, not when the factory is built.
     */
    override fun invoke(): BackgroundWorker = BackgroundWorker(
        context = registry.resolveService(key = ServiceKey(named = "", clazz = Context::class))
    )
}
