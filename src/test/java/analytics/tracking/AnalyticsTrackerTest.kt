/*
 * Robolectric tests for the tracker that AnalyticsLogger hands out. Each test initializes it with
 * test keys and then checks which of ThinkingData, AppsFlyer and Firebase recorded an event. They
 * read the backends' recorded events and settings through members such as events, devKey and
 * autoTracked.
 */
package analytics.tracking

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A Lazy always returns the same instance, so tracker state persists across tests in the
     * process, and setUp initializes it again before each one.
     */
    private val tracker = AnalyticsLogger.lazyTracker.value

    @Before
    fun setUp() {
        // Set before initialize, so anything initialize reads through AppHolder is already in
        // place.
        AppHolder.application = ApplicationProvider.getApplicationContext()
        tracker.initialize(context, "af-key", "td-app", "https://td.example")
    }

    /**
     * Names each backend whose recorded events include one with this name, so a test can compare
     * the exact set of backends reached.
     */
    private fun backendsReached(name: String): Set<String> = buildSet {
        if (tracker.thinkingTracker!!.sdk!!.events.any { it.first == name }) add("ThinkingData")
        if (AppsFlyerLib.getInstance().events.any { it.first == name }) add("AppsFlyer")
        if (FirebaseAnalytics.getInstance(context).events.any { it.first == name }) add("Firebase")
    }

    @Test
    fun initializeSetsUpTheBackends() {
        // Checks that ThinkingData uses UTC and auto-tracks every event type, and that AppsFlyer
        // takes ThinkingData's distinct id as its customer user id.
        val td = tracker.thinkingTracker!!.sdk!!
        assertEquals(TimeZone.getTimeZone("UTC"), td.config.timeZone)
        assertEquals(ThinkingAnalyticsSDK.AutoTrackEventType.values().toList(), td.autoTracked)
        assertEquals(td.distinctId, AppsFlyerLib.getInstance().customerUserId)
        assertEquals("af-key", AppsFlyerLib.getInstance().devKey)
    }

    @Test
    fun loggedEventReachesEveryBackend() {
        // Goes through the static logEventWithBundle entry point, which must reach all three
        // backends and keep the bundle's values intact.
        AnalyticsLogger.logEventWithBundle(Bundle().apply { putInt("internet_access", 1) }, "app_network_status")
        assertEquals(setOf("ThinkingData", "AppsFlyer", "Firebase"), backendsReached("app_network_status"))
        assertEquals(1, tracker.thinkingTracker!!.sdk!!.events.last().second!!.getInt("internet_access"))
    }

    @Test
    fun eventReachesExactlyTheBackendsOfItsMask() {
        // Masks 1, 2 and 4 each select exactly one backend bit. Each event name is distinct, so
        // events from earlier iterations cannot satisfy later checks.
        for ((mask, backend) in listOf(1 to "ThinkingData", 2 to "AppsFlyer", 4 to "Firebase")) {
            tracker.dispatchEvent(mask, "masked_$mask", Bundle())
            assertEquals(setOf(backend), backendsReached("masked_$mask"))
        }
    }
}
