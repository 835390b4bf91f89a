/*
 * Assembles a TransactionEventManager from six registry services: a named TransactionScope, the
 * StoreMonitor, two transaction use cases, the event repository and a named ByteStringDataSource.
 * The lookups run in argument order each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor
import fo.TransactionScope

internal class TransactionEventManagerFactory(
    private val registry: ServicesRegistry
) : () -> TransactionEventManager {
    /**
     * Only the scope ("transaction_scope") and the byte source ("iap_transaction.pb") are
     * requested by name. A wrong name, or an entry of another type, makes the lookup or the cast
     * fail.
     */
    override fun invoke(): TransactionEventManager = TransactionEventManager(
        registry.resolveService(ServiceKey("transaction_scope", TransactionScope::class)) as TransactionScope,
        registry.resolveService(ServiceKey("", StoreMonitor::class)) as StoreMonitor,
        registry.resolveService(ServiceKey("", GetTransactionData::class)) as GetTransactionData,
        registry.resolveService(ServiceKey("", GetTransactionRequest::class)) as GetTransactionRequest,
        registry.resolveService(ServiceKey("", TransactionEventRepository::class)) as TransactionEventRepository,
        registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class)) as ByteStringDataSource
    )
}
