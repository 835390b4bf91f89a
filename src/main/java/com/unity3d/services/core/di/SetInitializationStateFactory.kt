/*
 * Supplies a SetInitializationState backed by the SessionRepository. This mirrors the
 * GetInitializationState factory.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

import kotlin.jvm.functions.Function0

internal class SetInitializationStateFactory(private val registry: ServicesRegistry) : Function0<SetInitializationState> {
    override fun invoke(): SetInitializationState {
        // Both the reader and this setter receive the SessionRepository as their
        // initializationState argument.
        return CommonSetInitializationState(
            initializationState = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository
        )
    }
}
