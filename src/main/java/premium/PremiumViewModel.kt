/*
 * Backs the premium screen by building PremiumUiState from billing prices and handling its three
 * PremiumAction intents. Prices are read from BillingManager once at construction and stored as
 * formatted strings. Selection updates state and logs analytics. Purchases are launched on the
 * current activity: subscriptions use the stored period, and hint packs use the tapped product.
 */
package premium

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import app.billing2.BillingManager
import app.billing2.ProductType
import app.di2.PremiumAction
import app.viewmodel.PremiumState
import app.viewmodel.StateViewModel
import holder.AppHolder

class PremiumViewModel : StateViewModel<PremiumState>() {

    init {
        // toMap takes a snapshot, so products that load later are not shown. For example, if
        // "countryfarm-weekly" is absent, weeklyPrice is null and the state holds "".
        val goodsById = BillingManager.subscriptionsById.toMap()
        val weeklyPrice = goodsById["countryfarm-weekly"]
        val monthlyPrice = goodsById["countryfarm-monthly"]
        val yearlyPrice = goodsById["countryfarm-yearly"]

        val goodsById2 = BillingManager.goodsById.toMap()
        val productPrice1 = goodsById2["countryfarm_10_hint"]
        val productPrice2 = goodsById2["countryfarm_25_hint"]
        val productPrice3 = goodsById2["countryfarm_100_hint"]
        val productPrice4 = goodsById2["countryfarm_250_hint"]

        updateState {
            (it as PremiumUiState).copy(
                weeklyPrice = weeklyPrice?.formattedPrice.orEmpty(),
                monthlyPrice = monthlyPrice?.formattedPrice.orEmpty(),
                yearlyPrice = yearlyPrice?.formattedPrice.orEmpty(),
                productPrice1 = productPrice1?.formattedPrice.orEmpty(),
                productPrice2 = productPrice2?.formattedPrice.orEmpty(),
                productPrice3 = productPrice3?.formattedPrice.orEmpty(),
                productPrice4 = productPrice4?.formattedPrice.orEmpty()
            )
        }
    }

    /**
     * Monthly is preselected and all seven prices start empty until init fills them.
     */
    override fun initialState(): PremiumState =
        PremiumUiState(SubscriptionPeriod.Monthly, "", "", "", "", "", "", "")

    fun handleIntent(intent: PremiumAction) {
        when (intent) {
            is BuyProduct -> {
                // Billing is only launched on an activity that is still alive
                val activity = AppHolder.activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    BillingManager.launchPurchase(activity, intent.type.productId, ProductType.Goods)
                }
                // The analytics event is logged even when no live activity was found and no
                // purchase was launched.
                val productId = intent.type.productId
                val bundle = Bundle().apply {
                    putString("content_information", productId)
                }
                AnalyticsLogger.logEventWithBundle(bundle, "store_press_purchase")
            }

            is SelectedSubscribe -> {
                // Storing the period here is what PurchaseSubscription later reads, so a selection
                // must arrive before continue to take effect.
                updateState { (it as PremiumUiState).copy(selectedType = intent.type) }
                val productId = intent.type.productId
                val bundle = Bundle().apply {
                    putString("content_information", productId)
                }
                AnalyticsLogger.logEventWithBundle(bundle, "subscription_click")
            }

            // This branch buys the stored period as a subscription and logs no analytics. If no
            // live activity is found, nothing happens.
            PurchaseSubscription -> {
                val activity = AppHolder.activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    BillingManager.launchPurchase(activity, (this.state.value as PremiumUiState).selectedType.productId, ProductType.Subs)
                }
            }
        }
    }
}
