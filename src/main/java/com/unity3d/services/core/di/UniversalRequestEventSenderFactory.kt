/*
 * Creates the sender of universal-request events, combining the gateway client with the handler
 * for gateway responses.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

internal class UniversalRequestEventSenderFactory(
    private val registry: ServicesRegistry
) : Function0<UniversalRequestEventSender> {
    /**
     * TransactionEventObserverFactory resolves GatewayClient with the same key used here. Both
     * dependencies are looked up on every call in the written order.
     */
    override fun invoke(): UniversalRequestEventSender = UniversalRequestEventSender(
        gatewayClient = registry.resolveService(key = ServiceKey(named = "", clazz = GatewayClient::class)),
        handleGatewayEventResponse = registry.resolveService(key = ServiceKey(named = "", clazz = HandleGatewayEventResponse::class))
    )
}
