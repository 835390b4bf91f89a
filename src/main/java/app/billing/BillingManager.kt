/*
 * Keeps the Play Billing client and caches store details for one-time hint packs and one
 * subscription. The two query methods send product ids to the client. For each product returned,
 * they divide the store price in micros by a configured discount to get a higher display price,
 * and store the result keyed by product id or base plan id. A purchased hint pack goes from
 * processPurchase to consumePurchase, which hands the grant to GrantPurchasedHints once the store
 * confirms the consume. A subscription goes through acknowledgePurchase, which sets the flag on
 * app.billing2.BillingManager. Every query and purchase method does nothing while billingClient is
 * null.
 */
package app.billing

import app.billing2.PriceOption
import app.billing2.ProductOption
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal
import java.math.RoundingMode

class BillingManager {

    var billingClient: BillingClient? = null

    var subsPurchase: ProductDetails? = null

    /**
     * Raw store details by product id, written together with inAppDetails so both maps hold the
     * same ids.
     */
    val inAppPurchases = LinkedHashMap<String, ProductDetails>()

    /**
     * Display options keyed by product id; each query overwrites entries but never clears the map.
     */
    val inAppDetails = LinkedHashMap<String, ProductOption>()

    /**
     * Its keys choose which in-app ids are queried, and its discount scales their displayed price.
     */
    val inAppProducts = LinkedHashMap<String, ProductOption>()

    var ready = true

    val subsDetails = LinkedHashMap<String, PriceOption>()

    /**
     * Per-base-plan configuration, of which only discount is read; a base plan missing here shows
     * its store price.
     */
    val subsProductsProcessors = LinkedHashMap<String, PriceOption>()

    val purchaseUpdateListener: PurchasesUpdatedListener = PurchaseUpdateListener(this)

    lateinit var callback: (Map<String, Any>) -> Unit

    @Volatile
    var inAppQueryRunning = false

    @Volatile
    var subsQueryRunning = false

    /**
     * Only ids already in inAppProducts are queried, so a product missing from the configs
     * never reaches inAppDetails.
     */
    suspend fun queryInAppProducts() {
        val client = billingClient ?: return

        val productList = ArrayList<QueryProductDetailsParams.Product>()
        // One in-app entry per configured id, in the LinkedHashMap's insertion order.
        for (id in inAppProducts.keys) {
            productList += QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(id)
                setProductType("inapp")
            }.build()
        }

        val (billingResult, detailsList) = queryProductDetails(client, QueryProductDetailsParams.newBuilder().apply {
            setProductList(productList)
        }.build())
        // Code 0 is BillingResponseCode.OK; any other code leaves every cached map unchanged.
        if (billingResult.responseCode != 0) {
            inAppQueryRunning = false
            return
        }

        detailsList?.forEach { purchase ->
            if (purchase.productType == "inapp") {
                val details = purchase.oneTimePurchaseOfferDetails
                val formattedPrice = details?.formattedPrice ?: ""
                val productId = purchase.productId

                val productConfig = inAppProducts[productId]
                // A product with no config keeps a discount of 1.0 and so its store price; 990000
                // micros with discount 0.5 becomes 1980000 micros.
                val originPrice = productConfig?.discount ?: 1.0f
                val priceMicros = details?.priceAmountMicros ?: 0L
                val scaledPrice = (priceMicros / originPrice).toLong()

                val productOption = ProductOption(
                    purchase.productId,
                    formattedPrice,
                    priceMicros,
                    scaledPrice,
                    formatPrice(scaledPrice, formattedPrice),
                    originPrice
                )
                // Product id keys both maps, so they stay in step for every returned product.
                inAppDetails[productOption.productId] = productOption
                inAppPurchases[productId] = purchase
            }
        }
    }

    suspend fun querySubscriptions() {
        val client = billingClient ?: return

        val productList = ArrayList<QueryProductDetailsParams.Product>()
        // fails when no callback has been set yet
        callback
        productList += QueryProductDetailsParams.Product.newBuilder().apply {
            // Only this one subscription id is requested; subsProductsProcessors does not change
            // what is queried.
            setProductId("countryfarm_sub")
            setProductType("subs")
        }.build()

        val (billingResult, detailsList) = queryProductDetails(client, QueryProductDetailsParams.newBuilder().apply {
            setProductList(productList)
        }.build())
        if (billingResult.responseCode != 0) {
            subsQueryRunning = false
            return
        }

        detailsList?.forEach { purchase ->
            if (purchase.productType != "subs") return@forEach
            val offers = purchase.subscriptionOfferDetails ?: return@forEach
            subsPurchase = purchase

            for (offer in offers) {
                // Only the first pricing phase is read, and offers with no phases are left out of
                // subsDetails.
                val phases = offer.pricingPhases.pricingPhaseList
                if (phases.isNotEmpty()) {
                    val firstPhase = phases[0]
                    val formattedPrice = firstPhase.formattedPrice
                    val config = subsProductsProcessors[offer.basePlanId]
                    val originPrice = config?.discount ?: 1.0f
                    val scaledPrice = (firstPhase.priceAmountMicros / originPrice).toLong()

                    val option = PriceOption(
                        offer.basePlanId,
                        firstPhase.billingPeriod,
                        formattedPrice,
                        firstPhase.priceAmountMicros,
                        scaledPrice,
                        formatPrice(scaledPrice, formattedPrice),
                        originPrice,
                        offer.offerToken
                    )
                    // Offers sharing a base plan id overwrite each other, so the last one in the
                    // list remains.
                    subsDetails[option.basePlanId] = option
                }
            }
        }
    }

    /** A purchased hint pack is consumed; a pending or failed one is left for a later restore. */
    fun processPurchase(purchase: Purchase, isForeground: Boolean) {
        // Pending or other states make no call, so nothing is consumed or granted for them.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            consumePurchase(purchase, isForeground)
        }
    }

    fun consumePurchase(purchase: Purchase, isForeground: Boolean) {
        // Build the consume parameters from the purchase token; an empty token is reported
        // through the listener.
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        val client = billingClient
        if (client != null) {
            // The hints are granted only once the store has consumed the purchase.
            client.consumeAsync(params) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A non-OK consume result grants nothing; on OK the grant runs on the Main
                    // dispatcher.
                    runInBackground(Dispatchers.Main) {
                        GrantPurchasedHints(this@BillingManager, purchase.quantity, purchase.products).invoke()
                    }
                }
            }
        }
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Build the acknowledge parameters from the purchase token
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        val client = billingClient
        if (client != null) {
            // An acknowledged, purchased subscription makes the user a paid user.
            client.acknowledgePurchase(params) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                ) {
                    app.billing2.BillingManager.initialized = true
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun formatPrice(priceMicros: Long, currencySign: String?): String {
            // Moves the decimal point six places, so 1990000 micros becomes 1.990000.
            val amount = BigDecimal.valueOf(priceMicros).movePointLeft(6)
            val prefix = if (currencySign != null) {
                val end = currencySign
                // Scans backward past trailing digits and dots to find where the number in the
                // formatted price starts.
                var i = end.length - 1
                val j = i
                while (i > -1) {
                    val c = end[i]
                    if (!Character.isDigit(c) && c != '.') break
                    i--
                }
                // For "$1.99" the scan stops at index 0, giving prefix "$". A string made only of
                // digits and dots gives no prefix, and so does one ending in a symbol, such as
                // "1,99 €".
                if (i != -1 && ++i <= j) end.substring(0, i) else ""
            } else ""
            // Rounds half-up to two places, so 1.990000 prints as 1.99 and 1.995000 as 2.00.
            return prefix + amount.setScale(2, RoundingMode.HALF_UP)
        }
    }
}
