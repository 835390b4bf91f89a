/*
 * Supplies a GetInitializationState that reads from the SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

import kotlin.jvm.functions.Function0

internal class GetInitializationStateFactory(private val registry: ServicesRegistry) : Function0<GetInitializationState> {
    override fun invoke(): GetInitializationState {
        // The SessionRepository instance is passed as the initializationState argument, so the
        // session repository is the state source.
        return CommonGetInitializationState(
            initializationState = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository
        )
    }
}
