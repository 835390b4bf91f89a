/*
 * Checks that the category load-time report fires once and carries the category name and duration.
 * The test writes PageLoadTracker's shared fields directly, then calls the category timeout
 * callback twice and keeps only the load-time events.
 */
package app.tracking

import analytics.tracking.AnalyticsLogger
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.timeouts.TimeoutCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageLoadTrackerTest {
    @Test
    fun categoryLoadTimeReportsOnceItsShownPicturesHaveLoaded() {
        val context: Application = ApplicationProvider.getApplicationContext()
        AppHolder.application = context
        AnalyticsLogger.lazyTracker.value.initialize(context, "af-key", "td-app", "https://td.example")
        val events = FirebaseAnalytics.getInstance(context).events
        events.clear()

        // The shown category's first pictures are counted; a picture of the page beside it loads too.
        PageLoadTracker.setCategory("Blocks")
        // The report and pending flags are set, and the duration is fixed at 1200 ms, so the
        // callback has a known state to report from.
        PageLoadTracker.loadReported = true
        PageLoadTracker.reportPending = true
        PageLoadTracker.expectedItems.addAll(listOf("a", "b"))
        // Both expected items, a and b, are among the loaded ones; the extra "next" is not
        // expected and must not block the report.
        PageLoadTracker.loadedItems.addAll(listOf("a", "next", "b"))
        PageLoadTracker.loadDuration = 1200L
        TimeoutCallbacks.categoryTimeout()
        // The second call checks that the report is not sent twice.
        TimeoutCallbacks.categoryTimeout()

        val reports = events.filter { it.first == "library_category_load_time" }.map { it.second!! }
        // Exactly one report, whose sort field is the category set above and whose total_duration
        // is 1200.
        assertEquals(1, reports.size)
        assertEquals("Blocks", reports[0].getString("sort"))
        assertEquals(1200L, reports[0].getLong("total_duration"))
    }
}
