/*
 * Hands a batch of purchases to the owner's callback, along with the current subscription flag
 * from SubscriptionStore.
 */
package app.billing

import callback.PurchaseCallbackHandler
import store.SubscriptionStore

internal class PurchaseCallbackJob(
    private val owner: BillingManager,
    private val forceRefresh: Boolean,
    private val purchases: MutableList<com.android.billingclient.api.Purchase>
) {
    suspend fun run() {
        // The cast throws ClassCastException unless the owner's callback is a
        // PurchaseCallbackHandler.
        val callback = owner.callback
        (callback as PurchaseCallbackHandler).onPurchasesResult(SubscriptionStore.isSubscribed, false, purchases)
    }
}
