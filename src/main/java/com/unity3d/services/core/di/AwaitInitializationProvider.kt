/*
 * Supplies the AwaitInitialization dependency as a CommonAwaitInitialization backed by the
 * registry's SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization
import kotlin.jvm.functions.Function0

internal class AwaitInitializationProvider(private val registry: ServicesRegistry) : Function0<AwaitInitialization> {

    override fun invoke(): AwaitInitialization {
        // Callers only see the AwaitInitialization interface, and this line alone picks the
        // implementation behind it.
        return CommonAwaitInitialization(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
