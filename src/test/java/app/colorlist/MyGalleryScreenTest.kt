// Waits for app.ui.Navigator (UiActionLambda's nav-option kinds), ColorImage, MainBackground and
// PagerPageContent to build: then move it to src/test/java/app/colorlist/. It passed with those
// four stood in for.
package app.colorlist

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.tracking.AnalyticsLogger
import app.color.tasks.ColorRepository
import app.ui.Navigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.MyDatabase
import com.melnelia.ellerix.model.MyGalleryData
import holder.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs MyGalleryScreen inside a NavHost whose other routes are plain Text pages, so a test reads
 * where a tap led from nav's current route and navigator.detail.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MyGalleryScreenTest {
    /**
     * The rule starts empty because show sets the content on its own Robolectric activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Both fields are assigned during composition in show, so they can be used only after show has
     * run.
     */
    private lateinit var navigator: Navigator
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        // Reloading entities after clearing keeps the repository's entities in step with the empty
        // database.
        runBlocking(Dispatchers.IO) { MyDatabase.instance.clearAllTables(); ColorRepository.loadAllEntities() }
    }

    /**
     * Saves the progress at once; the 2 ms sleep keeps successive saves apart, so the newest-first
     * order between them is fixed.
     */
    private fun saved(id: String, progress: Int) =
        MyGalleryData(id, ColorBean(paintId = id, unlockType = 0), ColorRepository.getOrCreateEntity(id)).also {
            runBlocking { ColorRepository.saveProgress(progress, it) }
            Thread.sleep(2)
        }

    private fun show() {
        // setup takes the activity to resumed before setContent composes the graph.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            val context = LocalContext.current
            navigator = remember { Navigator(nav, context) }
            NavHost(nav, startDestination = "library") {
                composable("library") { Text("library page") }
                composable("my_gallery") { MyGalleryScreen(navigator, nav) }
                composable("color") { Text("colour page") }
                composable("completed") { Text("completed page") }
            }
        }
        // nav exists only once composition has run, so the move to my_gallery waits for idle;
        // library stays under it on the back stack.
        rule.runOnIdle { nav.navigate("my_gallery") }
        rule.waitForIdle()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 5 s, each pass running the paused main looper and Compose, then sleeping
        // so background loading can finish.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    // The tiles are the last clickable nodes, after the head icon and the two tabs; with the
    // dialog open, its replay, delete and close icons and its button come last.
    private fun tapFromEnd(fromEnd: Int) {
        val clickable = rule.onAllNodes(hasClickAction())
        // fromEnd counts back from the last clickable node: with the dialog open, 1 is its button,
        // 2 the close icon, 3 delete and 4 replay.
        clickable[clickable.fetchSemanticsNodes().size - fromEnd].performClick()
        rule.waitForIdle()
    }

    private fun back() {
        // After popping, the main clock moves 2 s ahead so the screen has settled before the next
        // assertion.
        rule.runOnIdle { nav.popBackStack() }
        rule.mainClock.advanceTimeBy(2000)
        rule.waitForIdle()
    }

    @Test
    fun tabTapAndSwipeSwitchPagesAndAFinishedPictureOpensItsCompletedPage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The tracker is set up and the recorded events are cleared, so the check below sees only
        // what opening this screen logged.
        AnalyticsLogger.lazyTracker.value.initialize(context, "af", "td", "https://td.example")
        FirebaseAnalytics.getInstance(context).events.clear()
        saved("a", 40)
        saved("b", 100)
        show()
        assertTrue(FirebaseAnalytics.getInstance(context).events.any { it.first == "my_painting_show" })
        // The 40% label shows once the in-progress page has loaded a's row.
        waitFor { rule.onAllNodesWithText("40%").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Finished").performClick()
        // The wait ends once the pager has moved off the in-progress page and 40% is no longer
        // displayed.
        waitFor { runCatching { rule.onNodeWithText("40%").assertIsNotDisplayed() }.isSuccess }
        // b is the only finished picture, so the last clickable is its tile, and tapping it opens
        // the completed route with b as the detail.
        tapFromEnd(1)
        assertEquals("completed", nav.currentDestination?.route)
        assertEquals("b", navigator.detail?.paintId)

        // Coming back keeps the Finished page; the right swipe returns to the in-progress page,
        // where 40% shows again.
        back()
        rule.onNodeWithText("40%").assertIsNotDisplayed()
        rule.onRoot().performTouchInput { swipeRight() }
        rule.waitForIdle()
        rule.onNodeWithText("40%").assertIsDisplayed()
    }

    @Test
    fun continueOpensTheColourPage() {
        saved("a", 40)
        show()
        waitFor { rule.onAllNodesWithText("40%").fetchSemanticsNodes().isNotEmpty() }

        // a's tile is the only tile, so it opens the dialog whose Continue leads to the colour
        // route.
        tapFromEnd(1)
        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()

        assertEquals("color", nav.currentDestination?.route)
        assertEquals("a", navigator.detail?.paintId)
    }

    @Test
    fun replayReopensThePictureAfreshAndDeleteEmptiesTheList() {
        saved("a", 40)
        saved("b", 30)
        show()
        waitFor { rule.onAllNodesWithText("30%").fetchSemanticsNodes().isNotEmpty() }

        // b was saved after a, so it is the first of the two tiles (2 from the end); with its
        // dialog open, 4 from the end is the replay icon.
        tapFromEnd(2)
        tapFromEnd(4)
        rule.onNodeWithText("Start over").performClick()
        waitFor { nav.currentDestination?.route == "color" }
        assertEquals("b", navigator.detail?.paintId)
        // Starting over reopens b with progress 0.
        assertEquals(0, navigator.detail?.colorAttribute?.progress)

        back()
        // After b's reset only a's tile is left; 3 from the end in its dialog is the delete icon,
        // and deleting empties the list.
        tapFromEnd(1)
        tapFromEnd(3)
        rule.onNodeWithText("Delete").performClick()
        waitFor { rule.onAllNodesWithText("No pictures in progress yet").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }
}
