/*
 * Groups the operative, diagnostic and transaction event observers into one EventObservers value.
 * Each observer is resolved from the ServicesRegistry by class when invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import kotlin.jvm.functions.Function0

internal class EventObserversProvider(
    private val registry: ServicesRegistry
): Function0<EventObservers> {
    override fun invoke(): EventObservers {
        // The diagnostic observer resolved here is the type DiagnosticEventObserverProvider
        // returns. EventObservers is in turn the type BoldSDKInitializerProvider looks up.
        return EventObservers(operativeEventObserver = registry.resolveService(ServiceKey(name = "", clazz = OperativeEventObserver::class)) as OperativeEventObserver, diagnosticEventObserver = registry.resolveService(ServiceKey(name = "", clazz = DiagnosticEventObserver::class)) as DiagnosticEventObserver, transactionEventObserver = registry.resolveService(ServiceKey(name = "", clazz = TransactionEventObserver::class)) as TransactionEventObserver)
    }
}
