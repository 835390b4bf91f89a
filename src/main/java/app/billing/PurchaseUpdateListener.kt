package app.billing

internal class PurchaseUpdateListener(private val owner: BillingManager) :
    com.android.billingclient.api.u9xtx5_2, com.android.billingclient.api.bcl60e_2 {
    override fun hk5wm(
        billingResult: com.android.billingclient.api.g12ouph_2,
        purchases: List<com.android.billingclient.api.Purchase>?
    ) {
        // Response code 0 means OK; any other result or a null list is ignored.
        if (billingResult.exbt3ah == 0 && purchases != null) {
            purchases.forEach { purchase ->
                if (owner.pendingPurchasesEnabled) {
                    // With pendingPurchasesEnabled each purchase goes to acknowledgement instead
                    // of direct processing.
                    owner.acknowledgePurchase(purchase)
                } else {
                    owner.processPurchase(purchase, false)
                }
            }
        }
    }

    override fun pa0afl8(
        billingResult: com.android.billingclient.api.g12ouph_2,
        purchaseList: MutableList<com.android.billingclient.api.Purchase>
    ) {
        if (billingResult.exbt3ah == 0) {
            purchaseList.forEach { purchase ->
                if (purchase.pa0afl8() == 1) {
                    if (!purchase.hk5wm.optBoolean("acknowledged", true)) {
                        owner.acknowledgePurchase(purchase)
                    }
                } else {
                    // Purchases in any other state are still passed to acknowledgePurchase.
                    owner.acknowledgePurchase(purchase)
                }
            }
        }
    }
}
