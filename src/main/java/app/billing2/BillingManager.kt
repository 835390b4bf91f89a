/*
 * Keeps the app's billing state and starts purchases. launchPurchase reads the cached billing
 * context and starts a background connect-and-query unless both the in-app and subscription
 * queries are already running. It then looks the product up in the details map that matches its
 * type and runs the purchase lambda on the IO dispatcher. An unknown product id returns without
 * starting a purchase.
 */
package app.billing2

import android.app.Activity
import app.billing.ConnectAndQueryLambda
import app.billing.PurchaseLambda
import app.billing.runInBackground
import com.melnelia.ellerix.event.SubscribedStateEvent
import di.DependencyFactory
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import util.CacheFactory

object BillingManager {
    /** The paid-user flag: set from the store's subscription; every change is posted as a SubscribedStateEvent. */
    var initialized = false
        set(value) {
            field = value
            EventBus.getDefault().post(SubscribedStateEvent(value))
        }
    /**
     * Both aliases read the same flag as initialized.
     */
    val isPremium get() = initialized
    val isPayUser get() = initialized
    val billingState = CacheFactory.create(DependencyFactory.preferenceStore)
    val goodsById = LinkedHashMap<String, ProductOption>()
    val subscriptionsById = LinkedHashMap<String, PriceOption>()

    fun launchPurchase(
        activity: Activity,
        productId: String,
        type: ProductType,
    ) {
        val billingContext = billingState.value
        if (!billingContext.inAppQueryRunning || !billingContext.subsQueryRunning) {
            runInBackground(Dispatchers.IO) { ConnectAndQueryLambda(billingContext)() }
        }
        val isGoods = type == ProductType.Goods
        // ready is set true for goods and false for subscriptions before the lookup, even when the
        // method then returns early.
        billingContext.ready = isGoods
        val details = if (isGoods) {
            billingContext.inAppPurchases[productId]
        } else {
            billingContext.subsDetails[productId]
        }
        if (details == null) return
        runInBackground(Dispatchers.IO) { PurchaseLambda(billingContext, details, activity)() }
    }
}
