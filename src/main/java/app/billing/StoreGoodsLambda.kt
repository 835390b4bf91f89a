package app.billing

import app.billing2.BillingManager.goodsById

/**
 * Lambda that stores fetched in-app purchase details and notifies the callback.
 *
 * If the store's inAppDetails is not empty, it copies this data to the process-wide goodsById
 * and then notifies the callback with it. Otherwise, it notifies with the in-app purchases map.
 */
class StoreGoodsLambda (
    private val store: BillingManager
) {
    /**
     * Executes the operation.
     */
    operator fun invoke() {
        // An empty inAppDetails leaves goodsById untouched and reports inAppPurchases instead.
        if (store.inAppDetails.isNotEmpty()) {
            val goodsMapEst = store.inAppDetails
            // Cleared first so goodsById holds only the latest results.
            goodsById.clear()
            goodsById.putAll(goodsMapEst)
            // toMap hands the callback a copy, unaffected by later clearing of inAppDetails.
            store.callback(goodsMapEst.toMap())
        } else {
            store.callback(store.inAppPurchases.toMap())
        }
    }
}
