package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

internal class PurchaseUpdateListener(private val owner: BillingManager) :
    PurchasesUpdatedListener, PurchasesResponseListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Response code 0 means OK; any other result or a null list is ignored.
        if (billingResult.responseCode == 0 && purchases != null) {
            purchases.forEach { purchase ->
                if (!owner.ready) {
                    // A subscription purchase (ready is false while one is bought) goes to
                    // acknowledgement; a hint pack goes to processing (consume).
                    owner.acknowledgePurchase(purchase)
                } else {
                    owner.processPurchase(purchase, false)
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>
    ) {
        if (billingResult.responseCode == 0) {
            purchaseList.forEach { purchase ->
                if (purchase.purchaseState == 1) {
                    if (!purchase.isAcknowledged) {
                        owner.processPurchase(purchase, false)
                    }
                } else {
                    // Purchases in any other state are still passed on; only purchased ones are
                    // consumed.
                    owner.processPurchase(purchase, false)
                }
            }
        }
    }
}
