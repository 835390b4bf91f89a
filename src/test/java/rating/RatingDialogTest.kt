/*
 * Shows the review prompt through StateContent.Content in an activity, taps a star in its dialog,
 * and checks the analytics event logged for that rating. setUp points AnalyticsLogger at a new
 * AnalyticsTracker bound to this application, clears the events already recorded by
 * FirebaseAnalytics, and stores the activity in AppHolder. rate() returns the parameters of the
 * single rating event: below five stars they hold the grade and the score source, and at five
 * stars they also hold a value from the review request.
 */
package rating

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import analytics.tracking.AnalyticsLogger
import app.ellerix.state.StateContent
import app.ellerix.ui.IndexedLambda
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.SoftReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The prompt shows while this is true; rate() expects the dialog's close to set it to false.
     */
    private val shown = mutableStateOf(true)

    @Before
    fun setUp() {
        AppHolder.application = context
        // A new tracker is installed for every test, with this application as its context.
        AnalyticsLogger.lazyTracker.value.firebaseTracker = app.analytics.AnalyticsTracker().also { it.context = context }
        // Clearing the recorded events first lets rate() require exactly one rating event.
        FirebaseAnalytics.getInstance(context).events.clear()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppHolder.activityRef = SoftReference(activity)
        @Suppress("UNCHECKED_CAST")
        activity.setContent { StateContent.Content(shown, {}, IndexedLambda.reviewPromptHandler as (Int) -> Unit) }
    }

    // Taps a star, then waits past the dialog's half-second close.
    private fun rate(stars: Int): Bundle? {
        // Clickable nodes inside the dialog are taken in order, so index stars - 1 expects the
        // stars to be its first clickables, one per star: rate(3) taps the third.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[stars - 1].performClick()
        // Advancing 600 ms on the test clock passes the half-second close delay, so the close has
        // run.
        compose.mainClock.advanceTimeBy(600)
        compose.waitForIdle()
        assertFalse(shown.value)
        // single with a predicate fails unless exactly one assistance_rating_popup event was
        // logged; other events may also be present.
        return FirebaseAnalytics.getInstance(context).events.single { it.first == "assistance_rating_popup" }.second
    }

    @Test
    fun belowFiveStarsOnlyLogsTheRating() {
        val bundle = rate(3)!!
        // grade_assignment holds the number of the star that was tapped.
        assertEquals(3, bundle.getInt("grade_assignment"))
        // setting_feedback is expected below five stars; five stars log score_guide instead.
        assertEquals("setting_feedback", bundle.getString("style_preference"))
    }

    @Test
    fun fiveStarsAskForTheInAppReview() {
        // No Play Store answers here, so the review request fails and its failure is logged.
        val bundle = rate(5)!!
        assertEquals(5, bundle.getInt("grade_assignment"))
        assertEquals(2, bundle.getInt("save_action"))
        assertEquals("score_guide", bundle.getString("style_preference"))
    }
}
