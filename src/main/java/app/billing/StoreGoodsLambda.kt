package app.billing

import store.StoreManager.Companion.goodsById

/**
 * Lambda that stores fetched in-app purchase details and notifies the callback.
 *
 * If the store's goodsMap is not empty, it copies this data to the companion's static map
 * and then notifies the callback with it. Otherwise, it notifies with the in-app purchases map.
 */
class StoreGoodsLambda (
    private val store: BillingManager
) {
    /**
     * Executes the operation.
     */
    operator fun invoke() {
        // An empty goodsMap leaves goodsById untouched and reports inAppPurchases instead.
        if (store.goodsMap.isNotEmpty()) {
            val goodsMapEst = store.goodsMap
            // Cleared first so goodsById holds only the latest results.
            goodsById.clear()
            goodsById.putAll(goodsMapEst)
            // toMap hands the callback a copy, unaffected by later clearing of goodsMap.
            store.callback.onIapsLoaded(goodsMapEst.toMap())
        } else {
            store.callback.onIapsLoaded(store.inAppPurchases.toMap())
        }
    }
}
