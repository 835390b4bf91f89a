package app.billing

import android.text.TextUtils
import app.billing2.ChangeListener
import app.billing2.PriceOption
import app.billing2.ProductOption
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.eps8t91_2
import com.android.billingclient.api.furhn_2
import com.android.billingclient.api.h59uw0x_2
import com.android.billingclient.api.ha8zb_2
import com.android.billingclient.api.nahsb_2
import com.android.billingclient.api.vrq8f0ry_2
import com.android.billingclient.api.vuv4y_2
import com.android.billingclient.api.z282z_2
import com.android.billingclient.api.zje5lw9_2
import com.google.android.gms.internal.play_billing.zzb
import ktx.queryProductDetails
import java.math.BigDecimal
import java.math.RoundingMode

class BillingManager {

    var billingClient: com.android.billingclient.api.sjvjk_2? = null

    var subsPurchase: vrq8f0ry_2? = null

    val inAppPurchases = LinkedHashMap<String, vrq8f0ry_2>()

    val inAppDetails = LinkedHashMap<String, ProductOption>()

    val inAppProductConfigs = LinkedHashMap<String, ProductOption>()

    var ready = true

    val subsDetails = LinkedHashMap<String, PriceOption>()

    val subsProductConfigs = LinkedHashMap<String, PriceOption>()

    val purchaseListener: PurchaseUpdateListener = PurchaseUpdateListener(this)

    lateinit var callback: ChangeListener

    @Volatile
    var inAppQueryRunning = false

    @Volatile
    var subsQueryRunning = false

    /**
     * Only ids already in inAppProductConfigs are queried, so a product missing from the configs
     * never reaches inAppDetails.
     */
    suspend fun queryInAppProducts() {
        val client = billingClient ?: return

        val productList = ArrayList<nahsb_2>()
        for (id in inAppProductConfigs.keys) {
            productList += eps8t91_2().apply {
                exbt3ah = id
                pa0afl8 = "inapp"
            }.exbt3ah()
        }

        val result: furhn_2 = queryProductDetails(client, ha8zb_2(z282z_2().apply {
            pa0afl8(productList)
        }))
        // On a nonzero response code nothing is updated, and entries from an earlier successful
        // query stay as they are.
        if (result.exbt3ah.exbt3ah != 0) {
            inAppQueryRunning = false
            return
        }

        result.pa0afl8?.forEach { purchase ->
            if (purchase.sjvjk == "inapp") {
                val details = purchase.exbt3ah()
                val formattedPrice = details?.exbt3ah ?: ""
                val productId = purchase.hk5wm

                val productConfig = inAppProductConfigs[productId]
                // A missing config divides by 1.0, so the scaled price equals the store price. A
                // discount of 0 makes the quotient infinite, and toLong clamps it to
                // Long.MAX_VALUE.
                val originPrice = productConfig?.discount ?: 1.0f
                val priceMicros = details?.pa0afl8 ?: 0L
                // Example: 990000 micros at discount 0.5 gives 1980000, shown as "$1.98" for a
                // formatted price of "$0.99".
                val scaledPrice = (priceMicros / originPrice).toLong()

                val productOption = ProductOption(
                    purchase.hk5wm,
                    formattedPrice,
                    priceMicros,
                    scaledPrice,
                    formatPrice(scaledPrice, formattedPrice),
                    originPrice
                )
                // Both maps are keyed by product id, so a repeated query replaces entries instead
                // of adding to them.
                inAppDetails[productOption.productId] = productOption
                inAppPurchases[productId] = purchase
            }
        }
    }

    suspend fun querySubscriptions() {
        val client = billingClient ?: return

        val productList = ArrayList<nahsb_2>()
        // fails when no callback has been set yet
        callback
        productList += eps8t91_2().apply {
            exbt3ah = "countryfarm_sub"
            pa0afl8 = "subs"
        }.exbt3ah()

        val result: furhn_2 = queryProductDetails(client, ha8zb_2(z282z_2().apply {
            pa0afl8(productList)
        }))
        if (result.exbt3ah.exbt3ah != 0) {
            subsQueryRunning = false
            return
        }

        result.pa0afl8?.forEach { purchase ->
            if (purchase.sjvjk != "subs") return@forEach
            // A product without offers is skipped and leaves subsPurchase unchanged. Otherwise the
            // last matching product is kept.
            val offers = purchase.pru11tg ?: return@forEach
            subsPurchase = purchase

            for (offer in offers) {
                // Only the first pricing phase is used. Offers with no phases get no entry.
                val phases = offer.hk5wm.exbt3ah
                if (phases.isNotEmpty()) {
                    val firstPhase = phases[0]
                    val formattedPrice = firstPhase.exbt3ah
                    val config = subsProductConfigs[offer.exbt3ah]
                    val originPrice = config?.originPrice ?: 1.0f
                    val scaledPrice = (firstPhase.pa0afl8 / originPrice).toLong()

                    val option = PriceOption(
                        offer.exbt3ah,
                        firstPhase.hk5wm,
                        formattedPrice,
                        firstPhase.pa0afl8,
                        scaledPrice,
                        formatPrice(scaledPrice, formattedPrice),
                        originPrice,
                        offer.pa0afl8
                    )
                    // Offers with the same basePlanId overwrite each other, so the last one wins.
                    subsDetails[option.basePlanId] = option
                }
            }
        }
    }

    fun consumePurchase(purchase: Purchase, isForeground: Boolean) {
        // Build the consume parameters from the purchase token
        val purchaseJson = purchase.hk5wm
        // optString falls back to an empty string when neither key exists. An empty token is then
        // reported through the listener.
        val token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = com.android.billingclient.api.exbt3ah(1)
        params.exbt3ah = token

        val client = billingClient
        // With no client, the call does nothing and the listener is never invoked.
        if (client != null) {
            val listener = androidx.navigation.ui.exbt3ah(
                purchase, this@BillingManager, isForeground
            )
            // Each failed check reports a result to the listener and stops. The work is scheduled
            // only when all checks pass.
            if (!client.exbt3ah()) {
                listener.sjvjk(vuv4y_2.mec03odu)
            } else {
                when {
                    TextUtils.isEmpty(params.pa0afl8()) -> {
                        zzb.zzj("BillingClient", "Please provide a valid purchase token.")
                        listener.sjvjk(vuv4y_2.zalvivia)
                    }
                    !client.m0ob2g4 -> {
                        listener.sjvjk(vuv4y_2.pa0afl8)
                    }
                    // A null from scheduling means it did not start, so the client's current
                    // result is reported.
                    client.zalvivia(
                        h59uw0x_2(client, params, listener, 4),
                        30000L,
                        zje5lw9_2(listener, 1),
                        client.hk5wm()
                    ) == null -> {
                        listener.sjvjk(client.z282z())
                    }
                }
            }
        }
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Build the acknowledge parameters from the purchase token
        val purchaseJson = purchase.hk5wm
        val token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = com.android.billingclient.api.exbt3ah(3)
        params.exbt3ah = token

        val client = billingClient
        if (client != null) {
            val listener = androidx.navigation.ui.hk5wm(13, purchase, this@BillingManager)
            // A client that is not ready reports through the listener with the token, and nothing
            // is scheduled.
            if (!client.exbt3ah()) {
                listener.hcrh1(vuv4y_2.mec03odu, params.pa0afl8())
            } else if (client.zalvivia(
                    h59uw0x_2(client, params, listener, 3),
                    30000L,
                    cn.thinkingdata.analytics.pnhyfyng_2(listener, params, 7),
                    client.hk5wm()
                ) == null
            ) {
                listener.hcrh1(client.z282z(), params.pa0afl8())
            }
        }
    }

    companion object {

        @JvmStatic
        fun formatPrice(priceMicros: Long, currencySign: String?): String {
            val amount = BigDecimal.valueOf(priceMicros).movePointLeft(6)
            val prefix = if (currencySign != null) {
                val end = currencySign
                var i = end.length - 1
                val j = i
                while (i > -1) {
                    val c = end[i]
                    if (!Character.isDigit(c) && c != '.') break
                    i--
                }
                if (i != -1 && ++i <= j) end.substring(0, i) else ""
            } else ""
            // Rounds half up to two places: 1234567 micros gives "1.23".
            return prefix + amount.setScale(2, RoundingMode.HALF_UP)
        }
    }
}
