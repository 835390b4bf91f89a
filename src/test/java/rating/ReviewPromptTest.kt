package rating

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import analytics.tracking.AnalyticsLogger
import app.ellerix.ui.IndexedLambda
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.SoftReference

// The rating the dialog reports goes to the home scaffold's review prompt (IndexedLambda 18).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewPromptTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppHolder.application = context
        AppHolder.activityRef = SoftReference(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        AnalyticsLogger.lazyTracker.value.firebaseTracker = app.analytics.AnalyticsTracker().also { it.context = context }
        FirebaseAnalytics.getInstance(context).events.clear()
    }

    private fun rate(stars: Int): Bundle {
        IndexedLambda.reviewPromptHandler(stars)
        ShadowLooper.idleMainLooper()
        return FirebaseAnalytics.getInstance(context).events.single { it.first == "assistance_rating_popup" }.second!!
    }

    @Test
    fun belowFiveStarsOnlyLogsTheRating() {
        val bundle = rate(3)
        assertEquals(3, bundle.getInt("grade_assignment"))
        assertEquals("setting_feedback", bundle.getString("style_preference"))
    }

    @Test
    fun fiveStarsAskForTheInAppReview() {
        // No Play Store answers here, so the review request fails and its failure is logged.
        val bundle = rate(5)
        assertEquals(5, bundle.getInt("grade_assignment"))
        assertEquals(2, bundle.getInt("save_action"))
        assertEquals("score_guide", bundle.getString("style_preference"))
    }
}
