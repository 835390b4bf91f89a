/*
 * Tests the navigation that starts from the settings screen. setUp builds a NavHost with a
 * settings start route, empty premium and home routes, and a browser route that takes a title and
 * a url string argument. It captures the controller and a Navigator over it from inside the
 * composition. The tests tap settings rows, or run an entry action, and then read the current back
 * stack entry's route and arguments.
 */
package browser

import android.app.Application
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.ellerix.ui.IndexedLambda
import app.paint.PaymentEntryAction
import app.settings.SettingsScreen
import app.ui.Navigator
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: ComponentActivity
    private lateinit var nav: NavHostController
    private lateinit var navigator: Navigator

    /**
     * The argument configs are cast to NavArgumentBuilder lambdas, which is an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The settings, premium and browser routes as the app's top-level graph declares them.
        activity.setContent {
            // Assigned inside setContent, because rememberNavController needs a composition; the
            // tests only read nav and navigator after this has run.
            nav = rememberNavController()
            // Remembered, so recomposition keeps a single Navigator over the same controller.
            navigator = remember { Navigator(nav, activity) }
            NavHost(nav, startDestination = "settings") {
                composable("settings") { SettingsScreen(navigator) }
                composable("premium") { }
                composable("home") { }
                // The route pattern declares both arguments, and the BrowserScreen reads them back
                // from the entry's bundle.
                composable("browser/{title}/{url}", listOf(
                    navArgument("title", IndexedLambda.stringArgumentConfig as NavArgumentBuilder.() -> Unit),
                    navArgument("url", IndexedLambda.stringArgumentConfigAlt as NavArgumentBuilder.() -> Unit),
                )) { BrowserScreen(navigator, it.arguments!!.getString("title")!!, it.arguments!!.getString("url")!!) }
            }
        }
    }

    @Test
    fun termsOpenTheBrowserRouteAndBackReturnsToSettings() {
        compose.onNodeWithText("Terms of Service").performClick()
        compose.waitForIdle()

        val entry = nav.currentBackStackEntry!!
        // The entry's destination route is the pattern, not the filled-in path; the values are in
        // its arguments.
        assertEquals("browser/{title}/{url}", entry.destination.route)
        assertEquals("Terms of Service", entry.arguments!!.getString("title"))
        assertEquals("https://legal.example/terms_of_services.html", entry.arguments!!.getString("url"))
        // Walks the view tree level by level: each step maps a level's ViewGroups to their
        // children, and ifEmpty(null) ends the sequence when a level has none. The flattened views
        // must contain exactly one WebView.
        val webView = generateSequence(listOf(activity.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().single()
        // The shadow records the URL the screen loaded into that WebView.
        assertEquals("https://legal.example/terms_of_services.html", shadowOf(webView).lastLoadedUrl)

        // A tap on the top bar goes back.
        compose.onNodeWithText("Terms of Service").performClick()
        compose.waitForIdle()
        // Back pops the browser entry, leaving settings on top.
        assertEquals("settings", nav.currentBackStackEntry!!.destination.route)
    }

    @Test
    fun libraryHeadSettingsIconOpensSettings() {
        // Navigation calls must run on the UI thread; moving to home first shows that the action
        // does not just leave the start route in place.
        compose.runOnUiThread { nav.navigate("home") }
        // Invoking this entry action with 2 must land on settings.
        compose.runOnUiThread { PaymentEntryAction(navigator, 2)() }
        compose.waitForIdle()
        assertEquals("settings", nav.currentBackStackEntry!!.destination.route)
    }

    @Test
    fun storeRowOpensPremiumAndTheVersionIsShown() {
        // The screen shows the version text 1.0.
        compose.onNodeWithText("1.0").assertExists()
        compose.onNodeWithText("Store").performClick()
        compose.waitForIdle()
        // The Store row's tap moves to the premium route.
        assertEquals("premium", nav.currentBackStackEntry!!.destination.route)
    }
}
