package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lambda that connects to Google Play and performs initial queries for in-app products and subscriptions.
 *
 * After connection, it queries in-app details and subscription details unless such a query
 * is already running, hands each result on on the main thread, and then queries the
 * existing purchases of both product types.
 */
class ConnectAndQueryLambda (
    private val manager: BillingManager
) {
    /**
     * Performs the connection and queries.
     */
    suspend operator fun invoke() {
        try {
            manager.billingClient?.awaitConnection()
            // Each flag stops a second call from starting the same query while one is running.
            // This method does not reset it on success.
            if (!manager.inAppQueryRunning) {
                manager.inAppQueryRunning = true
                // Cleared before querying so entries from an earlier run don't mix with new
                // results.
                manager.inAppDetails.clear()
                manager.queryInAppProducts()
                // Results are handed on to the callback on the main thread.
                withContext(Dispatchers.Main) {
                    StoreGoodsLambda(manager).invoke()
                }
            }
            if (!manager.subsQueryRunning) {
                manager.subsQueryRunning = true
                manager.subsDetails.clear()
                manager.querySubscriptions()
                withContext(Dispatchers.Main) {
                    SubscriptionSyncJob(manager).run()
                }
            }
            // Purchases of both types are queried on every call, even when a details query was
            // skipped.
            manager.billingClient?.let {
                val inAppParams: QueryPurchasesParams = QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                it.queryPurchasesAsync(
                    inAppParams,
                    PurchaseUpdateListener(manager)
                )
            }
            val subParams: QueryPurchasesParams = QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            // The user is subscribed while the store holds a purchased, acknowledged subscription;
            // an unacknowledged one is acknowledged first.
            manager.billingClient?.queryPurchasesAsync(subParams) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    app.billing2.BillingManager.initialized = purchases.any {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged
                    }
                    purchases.filter { !it.isAcknowledged }.forEach { manager.acknowledgePurchase(it) }
                }
            }
        } catch (e: Throwable) {
            // On failure only the in-app flag is cleared, so a later call can retry that query.
            manager.inAppQueryRunning = false
        }
    }
}
