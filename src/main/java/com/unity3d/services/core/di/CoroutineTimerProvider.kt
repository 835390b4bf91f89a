/*
 * Creates a CommonCoroutineTimer and hands it out as the CoroutineTimer interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import fo.CoroutineDispatcher
import kotlin.jvm.functions.Function0

internal class CoroutineTimerProvider(private val registry: ServicesRegistry) : Function0<CoroutineTimer> {

    override fun invoke(): CoroutineTimer {
        // The timer gets the dispatcher registered under default_dispatcher, not the main or io
        // one, and that dispatcher is resolved again on every invoke.
        return CommonCoroutineTimer(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)))
    }
}
