package app.billing

import shop.BillingCallback
import store.StoreManager

/**
 * Lambda that notifies the callback with an empty purchase list.
 */
class NotifyCompleteLambda(
    private val store: BillingManager,
    private val success: Boolean
) {
    /**
     * Notifies the callback without any purchases.
     */
    operator fun invoke() {
        // Reports false with an empty list. Throws ClassCastException if the callback is not a
        // BillingCallback.
        val cb = store.callback
        (cb as BillingCallback).onPurchasesUpdated(StoreManager.subsPurchase, false, emptyList())
    }
}
