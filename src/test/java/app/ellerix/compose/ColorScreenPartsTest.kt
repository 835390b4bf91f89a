/*
 * Exercises two parts of the colouring screen on their own. The settings overlay's switch both
 * persists a key-value flag and sets the render manager's field. The tips timer switches a shared
 * boolean state on and off through delays on the main looper. Time is advanced through
 * Robolectric's paused main looper, so each wait is exact, and the short tips config is cleared at
 * the end.
 */
package app.ellerix.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.color.render.ColorRenderManager
import app.config.ConfigApplier
import app.paint.ColorDataKey
import holder.AppHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The colouring screen's settings overlay and tips timer, as the screen uses them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorScreenPartsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun overlaySwitchIsKeptAndAppliedToTheRenderManager() {
        // With the key removed the switch starts from its default, which reads as on, and the
        // render manager is set on to match, so one tap must turn both off.
        ColorDataKey.INSTANCE.mmkv.removeValueForKey("winter_auto_color_enable")
        ColorRenderManager.autoColorEnabled = true
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ColorSettings() }
        compose.waitForIdle()

        compose.onNodeWithText("Auto-select color").performClick()
        compose.waitForIdle()

        assertFalse(ColorDataKey.INSTANCE.decodeBool("winter_auto_color_enable", true))
        assertFalse(ColorRenderManager.autoColorEnabled)
    }

    @Test
    fun tipsTimerShowsTheTipsAfterItsWaitHidesThemAndStaysQuietWhileDismissed() {
        // With interval 2 and timeout 3, the tips must still be hidden at 1.9 s, shown by 2.1 s,
        // and gone again by 5.2 s after the start.
        ConfigApplier.applyConfig(mapOf("tips_interval" to 2, "tips_timeout" to 3))
        val showTips = mutableStateOf(false)
        val timer = ExitDialogTimer(showTips)

        timer.startTimer()
        idleFor(1900)
        assertFalse(showTips.value)
        idleFor(200)
        assertTrue(showTips.value)
        idleFor(3100)
        assertFalse(showTips.value)

        // Dismissed (a dialog or an ad is showing): a restart does nothing until the flag is cleared.
        timer.startTimer()
        // Nothing in the test set dismissed, yet this restart stays quiet past its 2 s mark. So
        // the first show-and-hide cycle left the flag true.
        idleFor(2100)
        assertFalse(showTips.value)
        timer.dismissed = false
        timer.startTimer()
        idleFor(2100)
        assertTrue(showTips.value)
        // Applying an empty config clears the short interval and timeout so they do not carry into
        // other tests.
        ConfigApplier.applyConfig(emptyMap<String, Any>())
    }

    /**
     * Advances the paused main looper's clock by the given time and runs every task that falls
     * due, so the timer's delays pass without real waiting.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
