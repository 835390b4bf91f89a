/*
 * Tests the settings screen against the real storage and analytics paths: each test clears the
 * stored settings keys, puts a fresh analytics tracker on the test context and empties the
 * recorded event list. It then opens the screen in a Robolectric activity, taps rows through the
 * Compose test rule, and checks three things: the stored value, the render manager's matching
 * field and the view model state a newly opened screen reads back. Events come as name/bundle
 * pairs, and the last one is always the action under test.
 */
package app.settings

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.test.core.app.ApplicationProvider
import analytics.tracking.AnalyticsLogger
import app.color.render.ColorRenderManager
import app.colorcache.BackgroundStyle
import app.paint.ColorDataKey
import app.ui.Navigator
import com.google.firebase.analytics.FirebaseAnalytics
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    /**
     * An empty rule, because each test builds its own activity with Robolectric and sets the
     * content itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every read goes through the current analytics instance's recorded list rather
     * than one captured at construction.
     */
    private val events get() = FirebaseAnalytics.getInstance(context).events

    @Before
    fun setUp() {
        // Set before anything touches storage or analytics, which reach the application through
        // this holder.
        AppHolder.application = context
        // Removes the five settings keys, so reads fall back to their defaults: true for the
        // switches, 1 for the highlight type in the asserts below.
        listOf("winter_sound_enable", "winter_vibration_enable", "winter_auto_color_enable",
            "winter_fill_animation_enable", "winter_shadow_area_type").forEach { ColorDataKey.INSTANCE.mmkv.removeValueForKey(it) }
        // A new tracker bound to the test context, so logged events land in the list that events
        // reads.
        AnalyticsLogger.lazyTracker.value.firebaseTracker = app.analytics.AnalyticsTracker().also { it.context = context }
        // Earlier tests or the tracker setup may have recorded events, so the list starts empty
        // and last() always means this test's action.
        events.clear()
    }

    private fun openSettings(): ComponentActivity {
        // setup() takes the activity through create, start and resume, so content can be set on
        // it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The controller can only handle composable destinations after the Compose navigator is
        // added to its provider.
        val navigator = Navigator(NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }, activity)
        activity.setContent { SettingsScreen(navigator) }
        compose.waitForIdle()
        return activity
    }

    /**
     * Reads the ColorSettingsViewModel from this activity's store, so each new activity shows what
     * its own screen loaded.
     */
    private fun settingsOf(activity: ComponentActivity) =
        ViewModelProvider(activity)[ColorSettingsViewModel::class.java].state.value

    @Test
    fun toggleIsKeptAndReadBackOnANewScreen() {
        val first = openSettings()
        assertTrue(settingsOf(first).soundSwitch)
        // Opening the screen logs its display event after any others.
        assertEquals("settings_page_display", events.last().first)

        compose.onNodeWithText("Sound").performClick()
        compose.waitForIdle()

        // Reads false although the default is true, so the tap wrote the key rather than leaving
        // it missing.
        assertFalse(ColorDataKey.INSTANCE.decodeBool("winter_sound_enable", true))
        assertFalse(ColorRenderManager.soundEnabled)
        assertEquals("settings_page_modify", events.last().first)
        // The modify event's status names the new switch state, close for off.
        assertEquals("close", events.last().second!!.getString("status"))

        // A second activity loads afresh: sound reads false from storage, while vibration keeps
        // its default, so the write touched only its own key.
        val second = openSettings()
        assertFalse(settingsOf(second).soundSwitch)
        assertTrue(settingsOf(second).vibrationSwitch)
    }

    @Test
    fun highlightChoiceIsKeptAndApplied() {
        val activity = openSettings()
        compose.onNodeWithText("Highlighted areas").performClick()
        // The sheet's clickables: the close icon, the four styles in enum order, Continue.
        val sheet = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))
        // Six clickables: index 0 is the close icon and 1 to 4 are the styles, so index 3 picks
        // the third style.
        sheet.assertCountEquals(6)
        sheet[3].performClick()
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        // Continue closes the sheet, so no dialog node is left.
        compose.onNode(isDialog()).assertDoesNotExist()

        // The stored int is 3; a missing key would give the default 1.
        assertEquals(3, ColorDataKey.INSTANCE.decodeInt("winter_shadow_area_type", 1))
        assertEquals(BackgroundStyle.COLOR_BLUR, ColorRenderManager.shadowType)
        // A screen opened afterwards reads the same style back into its state.
        assertEquals(BackgroundStyle.COLOR_BLUR, settingsOf(openSettings()).shadowType)
    }
}
