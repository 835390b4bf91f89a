/*
 * Builds the transaction-event observer from six registry services: GetUniversalRequestForPayLoad,
 * the default dispatcher, the transaction repository, the gateway client, a request policy and a
 * byte-string data source.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

import fo.d0_2

import kotlin.jvm.functions.Function0

internal class TransactionEventObserverFactory(
    private val registry: ServicesRegistry
) : Function0<TransactionEventObserver> {
    /**
     * Three keys are named: "default_dispatcher" for d0_2, "other_req" for one GetRequestPolicy
     * registration, and "iap_transaction.pb" for one ByteStringDataSource registration. Each name
     * must match its registration exactly, because a lookup with another name targets a different
     * key.
     */
    override fun invoke(): TransactionEventObserver = TransactionEventObserver(
        getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)),
        defaultDispatcher = registry.resolveService(key = ServiceKey(named = "default_dispatcher", clazz = d0_2::class)),
        transactionEventRepository = registry.resolveService(key = ServiceKey(named = "", clazz = TransactionEventRepository::class)),
        gatewayClient = registry.resolveService(key = ServiceKey(named = "", clazz = GatewayClient::class)),
        getRequestPolicy = registry.resolveService(key = ServiceKey(named = "other_req", clazz = GetRequestPolicy::class)),
        byteStringDataSource = registry.resolveService(key = ServiceKey(named = "iap_transaction.pb", clazz = ByteStringDataSource::class))
    )
}
