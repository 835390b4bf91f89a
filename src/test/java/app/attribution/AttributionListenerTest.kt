/*
 * Tests how AppsFlyer conversion data is stored and reported. The AppsFlyer uid and the organic
 * flag go into the key-value store. The conversion details become ThinkingData's te_ads_object
 * user property and several Firebase user properties. Both stored keys are removed before each
 * test, so a passing value cannot come from an earlier run.
 */
package app.attribution

import analytics.tracking.AnalyticsLogger
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.paint.ColorDataKey
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionListenerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tracker = AnalyticsLogger.lazyTracker.value
    /**
     * Gives the raw MMKV of the shared store, read afresh on each access.
     */
    private val store get() = ColorDataKey.INSTANCE.mmkv

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        store.removeValueForKey("organic_from_af")
        store.removeValueForKey("af_user_id")
    }

    @Test
    fun organicInstallKeepsUidAndFlagAndLogsConversion() {
        // AppsFlyer reports an organic install on start.
        tracker.initialize(context, "af-key", "td-app", "https://td.example")

        // Initializing alone must save the AppsFlyer uid and mark the install as organic.
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(context), store.decodeString("af_user_id", null))
        assertTrue(store.decodeBool("organic_from_af", false))
        // Reads the most recent user properties sent to ThinkingData, which must carry the
        // conversion type.
        val ads = tracker.thinkingTracker!!.sdk!!.userProperties.last().getJSONObject("te_ads_object")
        assertEquals("organic", ads.getString("conversion"))
        assertEquals("organic", FirebaseAnalytics.getInstance(context).userProperties["app_type"])
    }

    @Test
    fun nonOrganicInstallLogsItsCampaign() {
        tracker.initialize(context, "af-key", "td-app", "https://td.example")
        // Calls the listener directly with a non-organic payload after initialize, so these values
        // must replace the organic ones that initialize produced.
        AttributionListener(context, tracker.appsFlyerTracker!!).onConversionDataSuccess(mutableMapOf(
            "af_status" to "Non-organic", "media_source" to "fb_ads", "campaign" to "spring",
            "af_adset" to "set1", "af_ad" to "ad1",
        ))

        // With true as the default, only a stored false passes, so the flag must actually have
        // been rewritten.
        assertFalse(store.decodeBool("organic_from_af", true))
        val ads = tracker.thinkingTracker!!.sdk!!.userProperties.last().getJSONObject("te_ads_object")
        assertEquals("non-organic", ads.getString("conversion"))
        assertEquals("fb_ads", ads.getString("media_source"))
        assertEquals("spring", ads.getString("campaign_name"))
        assertEquals("set1", ads.getString("ad_group_name"))
        assertEquals("ad1", ads.getString("ad_name"))
        val properties = FirebaseAnalytics.getInstance(context).userProperties
        // The Firebase names differ from the payload keys: app_type from af_status in lower case,
        // campaign from campaign, creative from af_ad, media_source from media_source, and ad_set
        // from af_adset.
        assertEquals(listOf("non-organic", "spring", "ad1", "fb_ads", "set1"),
            listOf("app_type", "campaign", "creative", "media_source", "ad_set").map { properties[it] })
    }
}
