package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing2.PriceOption

/**
 * Lambda that launches a purchase flow (for subs or in-app).
 *
 * Handles connecting if necessary, builds ProductDetailsParams, and launches purchase.
 *
 * @property product ProductDetails when [BillingManager.ready] is set, otherwise a PriceOption.
 * @property activity Activity to launch the purchase.
 */
class PurchaseLambda (
    private val manager: BillingManager,
    private val product: Any,
    private val activity: Activity
) {
    /**
     * Performs the purchase operation.
     */
    suspend operator fun invoke() {
        // Any failure, including a failed connection or a wrong cast of product, ends the call
        // without launching a flow.
        try {
            manager.billingClient?.awaitConnection()
            // When not ready, product must be a PriceOption. Without the subscription's product
            // details nothing is launched.
            val paramBuilder: ProductDetailsParams.Builder? = if (!manager.ready) {
                manager.subsPurchase?.let {
                    val priceOption = product as PriceOption
                    val paramBuilder = ProductDetailsParams.newBuilder()
                    paramBuilder.setProductDetails(it)
                    paramBuilder.setOfferToken(priceOption.offerToken)
                    paramBuilder
                }
            } else {
                val paramBuilder = ProductDetailsParams.newBuilder()
                val prodDet = product as ProductDetails
                paramBuilder.setProductDetails(prodDet)
                paramBuilder
            }
            if (paramBuilder != null) {
                val productParams = paramBuilder.build()
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams))
                    .build()
                // The billing flow starts UI on the activity, so it is launched on the main
                // thread.
                withContext(Dispatchers.Main) {
                    manager.billingClient?.launchBillingFlow(activity, billingFlowParams)
                }
            }
        } catch (e: Throwable) { }
    }
}
