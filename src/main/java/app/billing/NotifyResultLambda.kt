package app.billing

import com.android.billingclient.api.Purchase
import shop.BillingCallback
import store.StoreManager

/**
 * Lambda that passes a list of purchases to the callback.
 *
 * @property purchases List of purchases.
 */
class NotifyResultLambda(
    private val store: BillingManager,
    private val success: Boolean,
    private val purchases: List<Purchase>
) {
    /**
     * Notifies the callback with the purchases.
     */
    operator fun invoke() {
        // Throws ClassCastException if the callback is not a BillingCallback. The flag passed on
        // is always true.
        val cb = store.callback
        (cb as BillingCallback).onPurchasesUpdated(StoreManager.subsPurchase, true, purchases)
    }
}
