/*
 * Supplies GetAsyncHeaderBiddingToken as a CommonInitAwaitingGetHeaderBiddingToken. That class
 * receives the plain GetHeaderBiddingToken together with GetInitializationState,
 * AwaitInitialization and SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlin.jvm.functions.Function0

internal class GetAsyncHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : Function0<GetAsyncHeaderBiddingToken> {

    override fun invoke(): GetAsyncHeaderBiddingToken {
        // All four lookups run on every invoke, so the token getter, the diagnostics sender and
        // both initialization services must be resolvable by the time this use case is requested.
        return CommonInitAwaitingGetHeaderBiddingToken(
            registry.resolveService(ServiceKey("", GetHeaderBiddingToken::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("", GetInitializationState::class)),
            registry.resolveService(ServiceKey("", AwaitInitialization::class))
        )
    }
}
