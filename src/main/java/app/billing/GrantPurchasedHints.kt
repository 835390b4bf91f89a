/*
 * Adds hints to the stored count after a hint-pack purchase has been consumed, then announces the
 * change. For each product id it adds quantity times a fixed pack size and logs a completion
 * event. It then adds the total to the color_payed_hints counter in ColorDataKey.INSTANCE, posts a
 * BuyTipsEvent on the default EventBus and logs a reward event.
 */
package app.billing

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import app.paint.ColorDataKey
import com.melnelia.ellerix.event.BuyTipsEvent
import org.greenrobot.eventbus.EventBus

class GrantPurchasedHints(
    private val store: BillingManager,
    private val quantity: Int,
    private val productList: List<String>
) {
    suspend fun invoke() {
        // fails when no callback has been set yet
        store.callback
        var rewardedHints = 0
        for (productId in productList) {
            // Unknown ids add 0 but are still logged; quantity 2 of countryfarm_25_hint adds 50.
            rewardedHints += when (productId) {
                "countryfarm_10_hint" -> quantity * 10
                "countryfarm_25_hint" -> quantity * 25
                "countryfarm_100_hint" -> quantity * 100
                "countryfarm_250_hint" -> quantity * 250
                else -> 0
            }
            val analyticsData = Bundle().apply {
                putString("content_information", productId)
            }
            AnalyticsLogger.logEventWithBundle(
                analyticsData,
                "store_purchase_completion"
            )
        }

        val appPrefs = ColorDataKey.INSTANCE
        appPrefs.encodeInt("color_payed_hints", appPrefs.decodeInt("color_payed_hints", 0) + rewardedHints)
        EventBus.getDefault().post(BuyTipsEvent())
        val analyticsData = Bundle().apply {
            putString("content_information", "buy")
        }
        AnalyticsLogger.logEventWithBundle(
            analyticsData,
            "property_reward"
        )
    }
}
