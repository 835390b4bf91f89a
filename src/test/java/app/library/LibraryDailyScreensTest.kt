// Waits for app.ui.Navigator, LambdaDispatcher kind 3 (the picture cards' ColorImage),
// PagerPageContent, StateSelectorFunction and DailyPickHandler's PremiumAction.trigger /
// StateContent.show to build: then move it to src/test/java/app/library/. It passed with those
// stood in for.
package app.library

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.DataRepository
import app.data.Success
import app.library.load.LibraryScreen
import app.main.MainViewModel
import app.ui.Navigator
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.bean.InitBean
import contentserver.ContentServer
import daily.screen.DailyScreen
import holder.AppHolder
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splash.SplashInit

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LibraryDailyScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var navigator: Navigator
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        ContentServer.start()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    private fun show(screen: @Composable (Navigator) -> Unit) {
        activity.setContent {
            val nav = rememberNavController()
            navigator = remember { Navigator(nav, activity) }
            NavHost(nav, startDestination = "home") {
                composable("home") { screen(navigator) }
                composable("color") { Text("colour page") }
                composable("completed") { Text("completed page") }
            }
        }
    }

    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun libraryShowsTheCategoriesAndAPictureTapOpensIt() {
        val init = runBlocking { (DataRepository.fetchInit() as Success).data as InitBean }
        ViewModelProvider(activity)[MainViewModel::class.java].setState(SplashInit(init))
        show { LibraryScreen(it) }
        waitFor("No more pictures")
        rule.onNodeWithText("Circles").performClick()
        rule.waitForIdle()
        // The first picture of the category: the cards are the clickables without a text.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes().size > 1
        }
        rule.onAllNodes(hasClickAction() and !hasText("", substring = true))[0].performClick()
        rule.waitForIdle()
        assertEquals("shape_01", navigator.detail!!.paintId)
        assertEquals(ColorSourceData("Library", 1, "Circles"), navigator.colorSource)
    }

    @Test
    fun dailyShowsTheMonthsAndAPictureTapOpensIt() {
        show { DailyScreen(it) }
        val fiveDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -5) }
        val months = activity.resources.getStringArray(com.melnelia.ellerix.R.array.months)
        waitFor(months[fiveDaysAgo.get(Calendar.MONTH)])
        rule.onNodeWithText("%02d".format(fiveDaysAgo.get(Calendar.DAY_OF_MONTH))).performClick()
        rule.waitForIdle()
        // Its unlock type is 0: the colour page opens.
        rule.onNodeWithText("colour page").assertExists()
        assertEquals("shape_02", navigator.detail!!.paintId)
        assertEquals(ColorSourceData("Daily", 2), navigator.colorSource)
    }
}
