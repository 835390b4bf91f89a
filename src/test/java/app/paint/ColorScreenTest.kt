/*
 * Runs ColorScreen on a Robolectric activity with native graphics, reached the way the app reaches
 * it. A Navigator with detail and colorSource set has its nav controller on the "color" route.
 * TestPicture writes pictures into the cache folder, or a mock server serves them as a zip.
 * Because no render thread runs, the view's surface callbacks are called by hand. Tests tap
 * picture pixels, then read ColorRenderManager, the key-value store, ColorDetailViewModel and the
 * current route.
 */
package app.paint

import app.color.render.TestPicture
import contentserver.ContentServer
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import analytics.tracking.AnalyticsLogger
import app.config.ConfigApplier
import com.google.firebase.analytics.FirebaseAnalytics
import mediation.AdManager
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.color.render.ColorRenderManager
import app.color.tasks.ColorRepository
import app.colorcache.ColorCacheUtils
import app.ui.Navigator
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.model.LibraryData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

// The colouring screen as the "color" route opens it: a cached picture of two colour groups.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>
    private val activity: ComponentActivity get() = controller.get()
    private lateinit var navigator: Navigator

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        // Hints stored by an earlier test would change the hint button, so each test starts at
        // zero unless it sets its own.
        ColorDataKey.INSTANCE.encodeInt("color_payed_hints", 0)
    }

    /** Opens picture [id] through the nav graph's "color" route and composes the screen; [fresh] starts it from new files. */
    private fun open(id: String, bean: ColorBean = ColorBean(paintId = id, size = "normal"), fresh: Boolean = true) {
        // A fresh open deletes the picture's folder. A bean without zipUrl then gets the test
        // picture written in place, while one with a zipUrl is left to download.
        if (fresh) {
            File(ColorCacheUtils.idDir(id)).deleteRecursively()
            if (bean.zipUrl == null) TestPicture.write(File(ColorCacheUtils.idDir(id)).apply { mkdirs() }, id)
        }
        // A new activity on each open, so a reopen after destroy gets a new composition and view
        // model.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // A bare controller with the three routes the screen moves between. Their content is empty
        // because only route changes are checked.
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "home") {
                composable("home") {}
                composable("color") {}
                composable("completed") {}
            }
        }
        navigator = Navigator(navController, activity)
        navigator.detail = LibraryData(id, bean, ColorRepository.getOrCreateEntity(id))
        navigator.colorSource = ColorSourceData("Library", 0)
        // Navigating before setContent leaves the back stack as home then color, as when the app
        // opens a picture.
        navController.navigate("color")
        activity.setContent { ColorScreen(navigator) }
        idle()
        showFirstFrame()
    }

    /** What the render thread does once the view has a surface. */
    private fun showFirstFrame() {
        // colorView exists only once the screen has composed, so this runs after setContent and
        // idle.
        ColorRenderManager.colorView!!.apply {
            onSurfaceCreated()
            onSurfaceChanged(400, 400)
            onDrawFrame()
        }
        idle()
    }

    @Test
    fun loadedPictureShowsThePanelAndThePaletteWithTheFirstGroupSelected() {
        open("screen")

        // "1" and "2" are the palette swatches of the picture's two colour groups.
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("2").assertExists()
        // No stored hint: the hint button offers a rewarded one.
        compose.onNodeWithText("AD").assertExists()
        assertEquals(ColorDetailSource.Success, ColorRenderManager.loadState)
        // The first group is selected as soon as the picture loads.
        assertEquals(1, ColorRenderManager.currentColorGroup!!.id)
    }

    @Test
    fun openingAPictureSendsItsLoadingStartOnceBeforeItsColouringPage() {
        // A real AnalyticsTracker on the app context makes events reach FirebaseAnalytics, whose
        // recorded event list is cleared before the open.
        AnalyticsLogger.lazyTracker.value.firebaseTracker = app.analytics.AnalyticsTracker().also { it.context = AppHolder.appContext }
        val events = FirebaseAnalytics.getInstance(AppHolder.appContext).events.apply { clear() }
        open("events")

        // Filtering to these two names checks both order and count: one loading start, then the
        // colouring page.
        assertEquals(listOf("picture_loading_start", "picture_coloring_page"),
            events.map { it.first }.filter { it == "picture_loading_start" || it == "picture_coloring_page" })
    }

    @Test
    fun hintButtonSpendsAStoredHint() {
        ColorDataKey.INSTANCE.encodeInt("color_payed_hints", 5)
        open("hint")

        // The hint button shows the stored count, so tapping "5" spends one.
        compose.onNodeWithText("5").performClick()
        idle()

        assertEquals(4, ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
        compose.onNodeWithText("4").assertExists()
    }

    @Test
    fun tapOnAGroupSelectsItForThePicture() {
        open("select")

        compose.onNodeWithText("2").performClick()
        idle()

        assertEquals(2, ColorRenderManager.currentColorGroup!!.id)
        // The selection also reaches the view's coloring data, so drawing and tapping use the same
        // group.
        assertEquals(2, ColorRenderManager.colorView!!.coloringData!!.defaultGroup!!.id)
    }

    @Test
    fun backAfterProgressAsksFirstThenLeaves() {
        open("exit")
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[ColorDetailViewModel::class.java]
        // Progress 5 above the start counts as work worth asking about. The next test shows that
        // with none added, back leaves at once.
        viewModel.updateState { it.copy(progress = viewModel.startProgress + 5) }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        compose.onNodeWithText("Leave this picture?").assertExists()
        // While the dialog is shown the route stays color.
        assertEquals("color", navigator.navController.currentDestination?.route)

        compose.onNodeWithText("Exit").performClick()
        idle()
        assertEquals("home", navigator.navController.currentDestination?.route)
    }

    @Test
    fun backWithLittleProgressLeavesAtOnce() {
        open("leave")

        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // With no progress since opening, back pops straight to home.
        assertEquals("home", navigator.navController.currentDestination?.route)
    }

    @Test
    fun settingsOverlayKeepsAndAppliesAChangeAndBackClosesItFirst() {
        ColorDataKey.INSTANCE.mmkv.removeValueForKey("winter_fill_animation_enable")
        open("settings")
        // The panel's clickables: back, store, hint, settings.
        compose.onAllNodes(hasClickAction())[3].performClick()
        idle()

        // One tap both writes the key and clears the render manager's flag; both start on.
        compose.onNodeWithText("Fill animation").performClick()
        idle()
        assertFalse(ColorDataKey.INSTANCE.decodeBool("winter_fill_animation_enable", true))
        assertFalse(ColorRenderManager.fillAnimationEnabled)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back closes only the overlay; the route stays color.
        compose.onNodeWithText("Fill animation").assertDoesNotExist()
        assertEquals("color", navigator.navController.currentDestination?.route)
    }

    @Test
    fun giftAtItsProgressGrantsThreeHintsForTheRewardedAd() {
        // With gift_progress 30, the single tap below brings up the gift offer.
        ConfigApplier.applyConfig(mapOf("gift_progress" to 30))
        AdManager.instance.init(AppHolder.appContext)
        open("gift")
        AppHolder.activityRef = java.lang.ref.SoftReference(activity)
        // Clearing the record means the scene checked below can only come from this tap.
        navigator.rewardedAds.clear()
        idle()

        tap(10, 20)
        compose.onNodeWithText("Free gift").assertExists()
        compose.onNodeWithText("Get reward").performClick()
        idle()

        assertEquals("ngift", navigator.rewardedAds.scene)
        // The reward adds three hints to the zero set in setUp.
        assertEquals(3, ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
        compose.onNodeWithText("3").assertExists()
        ConfigApplier.applyConfig(emptyMap<String, Any>())
        AdManager.instance.onDestroy()
    }

    @Test
    fun failedDownloadShowsTheRetryThatLoadsThePicture() {
        val server = MockWebServer()
        // The first zip request gets a 404, so the download fails and Retry appears.
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        // The app's shared HTTP client takes its base URL once; the zip comes from its own address.
        ContentServer.start()
        open("retry", ColorBean(paintId = "retry", size = "normal", zipUrl = server.url("/retry.zip").toString()))
        // waitFor needs a non-null value to stop, so takeIf turns the state check into one.
        waitFor { ColorDetailSource.Error.takeIf { ColorRenderManager.loadState == it } }
        idle()

        // The second queued response serves the zipped picture, so the retry's download succeeds.
        server.enqueue(MockResponse().setBody(Buffer().write(TestPicture.zipped("retry"))))
        compose.onNodeWithText("Retry").performClick()
        // A non-null coloredPaint marks the loaded picture, and the new view then needs its
        // surface.
        waitFor { ColorRenderManager.coloredPaint }
        showFirstFrame()

        compose.onNodeWithText("Retry").assertDoesNotExist()
        compose.onNodeWithText("2").assertExists()
        server.shutdown()
    }

    @Test
    fun completedPictureGoesToTheCompletedPageInItsPlaceAfterItsDelay() {
        open("complete")
        tap(10, 20)
        // Taps at x 10 and 170 on row 20 fill group 1's areas. The later tap at x 85 fills group
        // 2.
        tap(170, 20)
        // Group 1 is done; once its fill animation has been drawn group 2 is selected.
        waitFor { ColorRenderManager.colorView!!.onDrawFrame(); ColorRenderManager.currentColorGroup?.takeIf { it.id == 2 } }
        tap(85, 20)
        waitFor { ColorDataKey.INSTANCE.takeIf { ColorRenderManager.colorView!!.coloringData!!.progress() >= 100 } }
        waitFor { Unit.takeIf { androidx.lifecycle.ViewModelProvider(activity)[ColorDetailViewModel::class.java].state.value.colorState == ColorDetailSource.Finished } }
        idle()
        // Finishing does not navigate at once; the screen is still on color.
        assertEquals("color", navigator.navController.currentDestination?.route)

        // The screen's effects run on the compose clock.
        waitFor {
            // Steps the compose clock 100 ms at a time until the delayed navigation fires.
            compose.mainClock.advanceTimeBy(100)
            Unit.takeIf { navigator.navController.currentDestination?.route == "completed" }
        }
        // The completed page takes the colour page's place: its back icon goes home at once.
        PaymentEntryAction(navigator, 1)()
        // Because completed replaced color on the stack, leaving it lands directly on home.
        assertEquals("home", navigator.navController.currentDestination?.route)
    }

    @Test
    fun finishedGroupExplodesInThePaletteWhileTheNextGroupIsSelected() {
        open("explode")
        // Before any colouring, group 1's swatch is red at its selected size.
        assertTrue(swatchIsSelected("1", android.graphics.Color.RED))
        tap(10, 20)
        // With the clock stopped, the explosion's frames can be stepped through one at a time.
        compose.mainClock.autoAdvance = false
        tap(170, 20)
        // A single frame is enough for the selection to move to group 2.
        compose.mainClock.advanceTimeByFrame()

        assertTrue(swatchIsSelected("2", android.graphics.Color.GREEN))
        assertFalse(swatchIsSelected("1", android.graphics.Color.RED))
        // Once group 1's explosion has played, it leaves the palette; group 2 stays selected.
        compose.mainClock.advanceTimeBy(400)
        compose.onNodeWithText("1").assertExists()
        compose.mainClock.advanceTimeBy(400)
        // Group 1 is still there at 400 ms and gone by 800 ms, so its explosion ends in between.
        compose.onNodeWithText("1").assertDoesNotExist()
        compose.mainClock.autoAdvance = true
        assertTrue(swatchIsSelected("2", android.graphics.Color.GREEN))
    }

    @Test
    fun reopenedPictureLeavesItsFinishedGroupOutOfThePalette() {
        open("reopen")
        tap(10, 20)
        tap(170, 20)
        // Destroying the activity ends the screen, and the next open, with fresh false, loads the
        // group-1 progress it left behind.
        controller.pause().stop().destroy()
        idle()

        // fresh = false keeps the picture's files, so the open starts from the saved state.
        open("reopen", fresh = false)
        compose.onNodeWithText("1").assertDoesNotExist()
        compose.onNodeWithText("2").assertExists()
        assertEquals(2, ColorRenderManager.currentColorGroup!!.id)
    }

    /** Whether the palette swatch of group [id] is drawn at its selected size (52 dp, not 44 dp), in [color]. */
    private fun swatchIsSelected(id: String, color: Int): Boolean {
        // The label's window bounds locate the swatch around it.
        val box = compose.onNodeWithText(id).fetchSemanticsNode().boundsInWindow
        val screen = android.graphics.Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(android.graphics.Canvas(screen))
        // Samples 23.5 dp right of the label's centre. That point lies inside a selected swatch 52
        // dp wide (radius 26) but outside one 44 dp wide (radius 22), so it has the group's colour
        // only when the swatch is selected.
        return screen.getPixel((box.center.x + 23.5f * activity.resources.displayMetrics.density).toInt(), box.center.y.toInt()) == color
    }

    private fun <T> waitFor(read: () -> T?): T {
        // Up to 100 tries, 20 ms apart, each after an idle. After that comes one last read, or an
        // AssertionError if it is still null.
        repeat(100) {
            idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return read() ?: throw AssertionError("condition not reached")
    }

    /** A tap on picture pixel ([x], [y]) of the shown ColorView. */
    private fun tap(x: Int, y: Int) = TestPicture.tap(ColorRenderManager.colorView!!, x, y, ::idle)

    private fun idle() {
        // Three rounds, because looper work can start compose work and compose work can post back
        // to the looper.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
    }
}
