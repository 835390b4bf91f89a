/*
 * Supplies HandleGatewayInitializationResponse by building its Android implementation from four
 * registry services: a transaction event manager, the initialization-completed trigger, the
 * session repository and an h0_2 value. All of them are resolved only when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import fo.h0_2
import kotlin.jvm.functions.Function0

internal class GatewayInitializationResponseProvider(
    private val registry: ServicesRegistry
): Function0<HandleGatewayInitializationResponse> {
    override fun invoke(): HandleGatewayInitializationResponse {
        // The h0_2 is looked up under the key name init_scope but is passed as transactionScope.
        // TriggerInitializationCompletedRequest is the type that
        // TriggerInitializationCompletedRequestProvider returns.
        return HandleAndroidGatewayInitializationResponse(transactionEventManager = registry.resolveService(ServiceKey(name = "", clazz = TransactionEventManager::class)) as TransactionEventManager, triggerInitializationCompletedRequest = registry.resolveService(ServiceKey(name = "", clazz = TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest, sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository, transactionScope = registry.resolveService(ServiceKey(name = "init_scope", clazz = h0_2::class)) as h0_2)
    }
}
