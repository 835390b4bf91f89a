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
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.DataRepository
import app.data.Success
import app.library.load.CategoryViewModel
import app.library.load.LibraryScreen
import app.library.load.LoadMoreSuccess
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
import org.junit.Assert.assertTrue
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
    /**
     * Assigned inside composition by show, so it can be read only after the content has been
     * composed.
     */
    private lateinit var navigator: Navigator
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        ContentServer.start()
        // One activity per test. show replaces its content, and its ViewModelProvider holds the
        // screens' view models, so tests can fetch them by key.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /**
     * Hosts a screen as the "home" route of a real NavHost, with plain text pages for "color" and
     * "completed". A navigation is then seen both in what appears and in the navigator's fields.
     */
    private fun show(screen: @Composable (Navigator) -> Unit) {
        activity.setContent {
            val nav = rememberNavController()
            // remember keeps one Navigator across recompositions. A new one on each pass would
            // lose the detail and colorSource the tests read.
            navigator = remember { Navigator(nav, activity) }
            NavHost(nav, startDestination = "home") {
                composable("home") { screen(navigator) }
                composable("color") { Text("colour page") }
                composable("completed") { Text("completed page") }
            }
        }
    }

    /**
     * Polls for up to 10 s. Each check first idles the main looper so that posted callbacks and
     * coroutines move on between checks.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun showLibrary() {
        // Fetches the init data from the content server and hands it to MainViewModel as a
        // SplashInit state, as if the splash had finished, before the library is composed.
        val init = runBlocking { (DataRepository.fetchInit() as Success).data as InitBean }
        ViewModelProvider(activity)[MainViewModel::class.java].setState(SplashInit(init))
        show { LibraryScreen(it) }
        // The end footer appears only after the first shown category has loaded to its end, so it
        // marks the screen as ready.
        waitFor("No more pictures")
    }

    /** The text shows on screen, not in a page beside it (clipped to nothing). */
    private fun onScreen(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().any { !it.boundsInRoot.isEmpty }

    @Test
    fun libraryShowsTheCategoriesAndAPictureTapOpensIt() {
        showLibrary()
        rule.onNodeWithText("Circles").performClick()
        rule.waitForIdle()
        // The first picture of the category: the cards are the clickables without a text.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // More than one card must be present before tapping, so the card list has settled.
            rule.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes().size > 1
        }
        // Index 0 is the first card in tree order. Tapping it must set the navigator's detail and
        // colorSource before the route changes.
        rule.onAllNodes(hasClickAction() and !hasText("", substring = true))[0].performClick()
        rule.waitForIdle()
        assertEquals("shape_01", navigator.detail!!.paintId)
        assertEquals(ColorSourceData("Library", 1, "Circles"), navigator.colorSource)
    }

    @Test
    fun aCategoryLoadsItsNextPageAndShowsItsEndAgainOnReturn() {
        showLibrary()
        rule.onNodeWithText("Blocks").performClick()
        // Blocks holds 41 pictures: scrolling to the end loads the second page, then the end shows.
        rule.waitUntil(20_000) {
            // Each pass finds the visible vertical grid and swipes it up once. Grids on pages
            // beside it in the pager have empty bounds and are skipped. The pass then idles, and
            // the loop ends once the end footer is really on screen.
            rule.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(VerticalScrollAxisRange))
                .fetchSemanticsNodes().first { !it.boundsInRoot.isEmpty }
                .let { grid -> rule.onNode(SemanticsMatcher("grid") { it.id == grid.id }).performTouchInput { swipeUp() } }
            shadowOf(Looper.getMainLooper()).idle()
            onScreen("No more pictures")
        }
        // Category view models are kept under the category's key, so this is the same instance the
        // Blocks page uses.
        val blocks = ViewModelProvider(activity)["cate_blocks", CategoryViewModel::class.java]
        // 41 is one full page of 40 plus one, so exactly two page loads have run.
        assertEquals(41, blocks.items.size)
        // A request past the end would now fail and show the footer's retry.
        ContentServer.failing = true
        try {
            // Leaving Blocks and coming back returns to its page. If the return requested more,
            // the failing server would turn the footer into a retry.
            rule.onNodeWithText("Mixed").performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Blocks").performClick()
            rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); onScreen("No more pictures") }
            // A short real-time wait lets any background request finish before the checks, so a
            // late failure would show.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            assertTrue(onScreen("No more pictures"))
            // The state is still the success with no more pages, so returning did not start a new
            // load.
            assertTrue(blocks.state.value is LoadMoreSuccess)
        } finally {
            // Resets the shared flag even when an assertion above fails.
            ContentServer.failing = false
        }
    }

    @Test
    fun dailyShowsTheMonthsAndAPictureTapOpensIt() {
        show { DailyScreen(it) }
        // The date five days ago can fall in the previous month, so both the month header and the
        // day label are taken from that date.
        val fiveDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -5) }
        val months = activity.resources.getStringArray(com.melnelia.ellerix.R.array.months)
        waitFor(months[fiveDaysAgo.get(Calendar.MONTH)])
        // Day cells are labelled with two digits, for example the 3rd as "03".
        rule.onNodeWithText("%02d".format(fiveDaysAgo.get(Calendar.DAY_OF_MONTH))).performClick()
        rule.waitForIdle()
        // Its unlock type is 0: the colour page opens.
        rule.onNodeWithText("colour page").assertExists()
        assertEquals("shape_02", navigator.detail!!.paintId)
        // Unlike a library picture, the daily source carries no category name.
        assertEquals(ColorSourceData("Daily", 2), navigator.colorSource)
    }
}
