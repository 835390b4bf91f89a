/*
 * Saves the attribution SDK's user ID and turns its conversion result into an organic or
 * non-organic conversion log entry. On success, the UID is written to the ColorDataKey MMKV store
 * first. Then af_status decides the path: if it is missing, organic is logged and the flag is left
 * alone. If it is "organic", organic_from_af is set true. Any other value sets the flag false and
 * logs the campaign fields. The other three callbacks do nothing.
 */
package app.attribution

import analytics.tracking.AnalyticsLogger
import android.content.Context
import app.analytics.AnalyticsTracker
import app.paint.ColorDataKey
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class AttributionListener(
  private val context: Context,
  private val callbacks: AnalyticsTracker,
) : AppsFlyerConversionListener {
  override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
    val store = ColorDataKey.INSTANCE
    val appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    // This runs before the null check on conversionData, so the UID is stored even when no
    // conversion data arrives.
    if (appsFlyerUid != null) {
      store.mmkv.encode("af_user_id", appsFlyerUid)
    }

    if (conversionData == null) return

    try {
      val attributionResultStatus = conversionData["af_status"] as? String
      if (attributionResultStatus == null) {
        // Without af_status the conversion is logged as organic.
        AnalyticsLogger.logConversion(
          "organic",
          null,
          null,
          null,
          null,
        )
        return
      }

      // The match ignores case, so "Organic" or "ORGANIC" also counts as organic.
      if (attributionResultStatus.equals("organic", ignoreCase = true)) {
        store.encodeBool("organic_from_af", true)
        AnalyticsLogger.logConversion(
          "organic",
          null,
          null,
          null,
          null,
        )
      } else {
        store.encodeBool("organic_from_af", false)
        // If any of these four values is present but not a String, the cast throws and the catch
        // block swallows it. In that case the flag is already false but nothing is logged.
        val campaign = conversionData["campaign"] as String?
        val mediaSource = conversionData["media_source"] as String?
        val afAdset = conversionData["af_adset"] as String?
        val afAd = conversionData["af_ad"] as String?
        AnalyticsLogger.logConversion(
          "non-organic",
          mediaSource,
          campaign,
          afAdset,
          afAd,
        )
      }
    } catch (_: Throwable) {
      // Failures while reading the conversion data are ignored.
    }
  }

  override fun onConversionDataFail(error: String?) {}

  override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {}

  override fun onAttributionFailure(error: String?) {}
}
