/*
 * Extension helpers copy a MAX ad's network, unit id and revenue, or an error's code and message,
 * into a new Bundle; logRevenue adds the format and currency and sends the bundle as one analytics
 * event.
 */
package adinfo

import analytics.tracking.AnalyticsLogger
import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

fun MaxAd.toAdBundle(): Bundle = Bundle().apply {
    putString("net_name", networkName)
    putString("ad_unit_name", adUnitId)
    putDouble("value", revenue)
}

fun MaxError.toErrorBundle(): Bundle = Bundle().apply {
    putInt("code", code)
    putString("message", message)
}

/** An ad's paid revenue, sent as ad_impression with the ad's format. */
fun Bundle.logRevenue(format: String) {
    putString("ad_format", format)
    putString("currency", "USD")
    AnalyticsLogger.logEventWithBundle(this, "ad_impression")
}
