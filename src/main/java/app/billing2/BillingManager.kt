package app.billing2

import app.billing.ConnectLambda
import app.billing.PurchaseLambda
import app.billing.runInBackground
import androidx.activity.ComponentActivity
import cache.CacheFactory
import dependencies.DependencyFactory
import scope.AppScope

/**
 * Process-wide billing entry point; billing state comes from a cache built over the preference
 * store.
 */
object BillingManager {
    var initialized = false
    private val billingState = CacheFactory.create(DependencyFactory.preferenceStore)
    val goodsById = LinkedHashMap<String, Any>()
    val subscriptionsById = LinkedHashMap<String, Any>()

    fun launchPurchase(
        activity: ComponentActivity,
        productId: String,
        type: BillingType,
    ) {
        val billingContext = billingState.value
        // Starts a background connect unless both product queries are already running.
        if (!billingContext.inAppQueryRunning || !billingContext.subsQueryRunning) {
            runInBackground(AppScope.background, ConnectLambda(billingContext, null))
        }
        val isGoods = type == BillingType.Goods
        billingContext.ready = isGoods
        val details = if (isGoods) {
            billingContext.inAppPurchases[productId]
        } else {
            billingContext.subsDetails[productId]
        }
        // An unknown product id returns here with no purchase, though a connect may already have
        // started.
        if (details == null) return
        runInBackground(AppScope.background, PurchaseLambda(billingContext, details, activity, null))
    }
}
