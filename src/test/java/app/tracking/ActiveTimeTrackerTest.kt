/*
 * Checks that the first-day active-time milestones are logged as the tracker's loop runs for
 * thirty simulated minutes. The test moves Robolectric's wall clock and the coroutine scheduler's
 * virtual time together in two-minute steps. After each step it runs due work and files any new
 * events under the minute reached, then clears the list. At the end the loop has finished and the
 * accumulated time is stored.
 */
package app.tracking

import analytics.tracking.AnalyticsLogger
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.paint.ColorDataKey
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

// The tracker reads the wall clock: instrumenting its package makes that Robolectric's clock.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.tracking"])
class ActiveTimeTrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun firstDayActiveTimeLogs20And25And30Minutes() = runTest {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        // Initializes the shared analytics tracker so milestone events reach the recorded Firebase
        // list.
        AnalyticsLogger.lazyTracker.value.initialize(context, "af-key", "td-app", "https://td.example")
        // Zero stored active time, so every milestone is still ahead.
        ColorDataKey.INSTANCE.encodeLong("new_user_active_time", 0L)
        val events = FirebaseAnalytics.getInstance(context).events
        events.clear()

        val job = launch { runActiveTimeTracker() }
        // Runs the launched tracker until its first suspension before any time passes.
        testScheduler.runCurrent()
        val logged = mutableMapOf<Int, List<String>>()
        for (minute in 2..30 step 2) {
            // Both clocks must move: the tracker reads the wall clock, while its delays wait on
            // the scheduler's virtual time.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
            testScheduler.advanceTimeBy(Duration.ofMinutes(2).toMillis())
            testScheduler.runCurrent()
            if (events.isNotEmpty()) logged[minute] = events.map { it.first }.also { events.clear() }
        }

        // Checks happen every two minutes, so the 25-minute mark, crossed between 24 and 26, is
        // filed under 26.
        assertEquals(mapOf(
            20 to listOf("activity_24h_duration_20min", "day1_time_20min"),
            26 to listOf("day1_time_25min"),
            30 to listOf("day1_time_30min"),
        ), logged)
        // The loop ends on its own after the 30-minute milestone.
        assertTrue(job.isCompleted)
        // 30 × 60 × 1000 = 1,800,000 ms of accumulated active time.
        assertEquals(30 * 60 * 1000L, ColorDataKey.INSTANCE.decodeLong("new_user_active_time", 0L))
    }
}
