/*
 * Sends analytics to ThinkingData, Firebase Analytics and AppsFlyer through three wrapper
 * trackers. initialize must run first: it stores the context, builds the wrappers, starts the
 * ThinkingData instance in UTC with auto-tracked install, start and end events, gives its distinct
 * id to AppsFlyer, and then starts AppsFlyer. Until then every wrapper is null, and each call
 * silently reaches nothing. dispatchEvent routes by a bit code, trackEvent sends a bare name to
 * all three, and trackAdConversion records attribution as user properties rather than events.
 */
package analytics.tracking

import android.content.Context
import android.os.Bundle
import app.attribution.AttributionListener
import cn.thinkingdata.analytics.TDConfig
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import java.util.TimeZone

class AnalyticsTracker {

    var context: Context? = null

    /**
     * Only its context is read here; Firebase calls go through FirebaseAnalytics.getInstance on
     * that context.
     */
    var firebaseTracker: app.analytics.AnalyticsTracker? = null
    /**
     * Its logEvent receives routed events, and initialize also hands it to the AppsFlyer
     * attribution listener.
     */
    var appsFlyerTracker: app.analytics.AnalyticsTracker? = null
    /**
     * Its sdk holds the shared ThinkingData instance, which trackEvent and trackAdConversion call
     * directly.
     */
    var thinkingTracker: app.analytics2.AnalyticsTracker? = null


    /**
     * Code 0 sends to all three services. Any other code reaches only one, checked in the order
     * bit 1, then bit 4, then bit 2. For example, 5 goes only to ThinkingData and 6 only to
     * Firebase.
     */
    fun dispatchEvent(i: Int, name: String, bundle: Bundle?) {
        if (i == 0) {
            thinkingTracker?.trackEvent(i, name, bundle)
            firebaseTracker?.context?.let { firebaseContext ->
                FirebaseAnalytics.getInstance(firebaseContext).logEvent(name, bundle)
            }
            // A missing bundle becomes an empty Bundle here, so this call never receives null.
            appsFlyerTracker?.logEvent(i, name, bundle ?: Bundle())
            return
        }

        // A code with none of bits 1, 2 or 4 set, such as 8, reaches no service.
        if ((i and 1) != 0) {
            thinkingTracker?.trackEvent(i, name, bundle)
        } else if ((i and 4) != 0) {
            firebaseTracker?.context?.let { firebaseContext ->
                FirebaseAnalytics.getInstance(firebaseContext).logEvent(name, bundle)
            }
        } else if ((i and 2) != 0) {
            appsFlyerTracker?.logEvent(i, name, bundle ?: Bundle())
        }
    }

    fun trackAdConversion(
        conversion: String,
        mediaSource: String?,
        campaignName: String?,
        adGroupName: String?,
        adName: String?
    ) {
        // Only non-null fields enter the object, so a conversion with just mediaSource given
        // yields keys conversion and media_source.
        val thinkingAnalyticsSDK = thinkingTracker?.sdk
        if (thinkingAnalyticsSDK != null) {
            val jSONObject = JSONObject().apply {
                put("conversion", conversion)
                if (mediaSource != null) put("media_source", mediaSource)
                if (campaignName != null) put("campaign_name", campaignName)
                if (adGroupName != null) put("ad_group_name", adGroupName)
                if (adName != null) put("ad_name", adName)
            }
            thinkingAnalyticsSDK.user_set(JSONObject().apply {
                put("te_ads_object", jSONObject)
            })
        }
        // Firebase gets the same values as separate user properties under other names: app_type,
        // campaign, creative for adName, and ad_set for adGroupName. Null arguments are skipped
        // rather than written.
        firebaseTracker?.context?.let { firebaseContext ->
            FirebaseAnalytics.getInstance(firebaseContext).setUserProperty("app_type", conversion)
            campaignName?.let { FirebaseAnalytics.getInstance(firebaseContext).setUserProperty("campaign", it) }
            adName?.let { FirebaseAnalytics.getInstance(firebaseContext).setUserProperty("creative", it) }
            mediaSource?.let { FirebaseAnalytics.getInstance(firebaseContext).setUserProperty("media_source", it) }
            adGroupName?.let { FirebaseAnalytics.getInstance(firebaseContext).setUserProperty("ad_set", it) }
        }
    }

    /**
     * The event carries no properties: Firebase gets null parameters, and AppsFlyer gets an empty
     * map through AppsFlyerLib directly rather than the wrapper's logEvent.
     */
    fun trackEvent(eventName: String) {
        thinkingTracker?.sdk?.track(eventName)
        firebaseTracker?.context?.let { firebaseContext ->
            FirebaseAnalytics.getInstance(firebaseContext).logEvent(eventName, null)
        }
        appsFlyerTracker?.context?.let { appsFlyerContext ->
            AppsFlyerLib.getInstance().logEvent(appsFlyerContext, eventName, emptyMap())
        }
    }

    fun initialize(
        context: Context,
        appFlyerId: String,
        thinkingDataId: String,
        thinkingDataUrl: String
    ) {
        this.context = context
        firebaseTracker = app.analytics.AnalyticsTracker().apply {
            this.context = context
        }
        thinkingTracker = app.analytics2.AnalyticsTracker().apply {
            this.context = context
            // The TDConfig ties the instance to this app id and server URL. The UTC default time
            // zone applies to the times ThinkingData records.
            val instance = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(context, thinkingDataId, thinkingDataUrl).apply {
                setDefaultTimeZone(TimeZone.getTimeZone("UTC"))
            })
            instance.enableAutoTrack(arrayListOf(
                ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL,
                ThinkingAnalyticsSDK.AutoTrackEventType.APP_START,
                ThinkingAnalyticsSDK.AutoTrackEventType.APP_END
            ))
            // The ThinkingData distinct id becomes the AppsFlyer customer user id and the
            // ta_distinct_id extra, so both services carry the same user id.
            val distinctId = instance.distinctId
            AppsFlyerLib.getInstance().setCustomerUserId(distinctId)
            AppsFlyerLib.getInstance().setAdditionalData(HashMap<String, Any?>().apply {
                put("ta_distinct_id", distinctId)
            })
            this.sdk = instance
        }
        // AppsFlyer is initialized and started only after the customer user id is set above, so
        // the id is already in place when it starts.
        appsFlyerTracker = app.analytics.AnalyticsTracker().apply {
            this.context = context
            AppsFlyerLib.getInstance().init(appFlyerId, AttributionListener(context, this), context)
            AppsFlyerLib.getInstance().start(context)
        }
    }

}
