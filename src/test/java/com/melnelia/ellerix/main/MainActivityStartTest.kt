/*
 * Starts the whole app under Robolectric, with native graphics and a fixed 360×720 dp screen, and
 * drives it through Compose semantics. Every test starts the ContentServer the app loads from. Its
 * shared failing and held switches let tests force a failed load or delay one, and they are reset
 * in finally blocks so later tests see a normal server. The Compose clock does not advance on its
 * own, so waitFor polls a condition while sleeping briefly and advancing both the main looper and
 * the Compose clock by 100 ms each round. The render, fillNext and bottomTab helpers act for the
 * render thread, a finger and the bottom bar.
 */
package com.melnelia.ellerix.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.tracking.AnalyticsLogger
import app.info.AppState
import app.info.RunningInfo
import app.paint.ColorDataKey
import app.color.render.ColorRenderManager
import app.color.render.TestPicture
import app.paint.ColorDetailSource
import com.melnelia.color.view.ColorView
import com.google.firebase.analytics.FirebaseAnalytics
import startup.StartupTimings
import com.melnelia.ellerix.Application
import contentserver.ContentServer
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The app's start as Android's launcher makes it; also the README's start command (target/start.png). */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MainActivityStartTest {
    /**
     * An empty rule, because activities come from ActivityScenario or Robolectric rather than from
     * the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherStartShowsHomeAfterTheSplash() {
        ContentServer.start()
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(app is Application)
        // The package's launcher intent must name MainActivity, as the home screen would start it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // The loading dots animate forever, so the test drives the clock.
        compose.mainClock.autoAdvance = false
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            // The init data comes from the content server; the splash then fades and home shows
            // the Library tab's categories.
            awaitHome()
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Draws the decor view at its laid-out size into an ARGB bitmap and writes it to
                // target/start.png; PNG is lossless, so the quality of 100 has no effect.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target").mkdirs()
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    @Test
    fun failedFirstLoadShowsRetryAndRetryLoadsHome() {
        ContentServer.start()
        // Set before launch, so the very first data load fails and the splash offers Retry.
        ContentServer.failing = true
        compose.mainClock.autoAdvance = false
        try {
            launch().use {
                waitFor { compose.onAllNodesWithText("Retry").fetchSemanticsNodes().isNotEmpty() }
                // The server is healthy again before the tap, so the retry load can reach home.
                ContentServer.failing = false
                compose.onNodeWithText("Retry").performClick()
                waitFor { compose.onAllNodesWithText("Circles").fetchSemanticsNodes().isNotEmpty() }
            }
        } finally {
            ContentServer.failing = false
        }
    }

    @Test
    fun aFailedCategoryLoadShowsRetryInThePageAndRetryLoadsIt() {
        ContentServer.start()
        ColorDataKey.INSTANCE.mmkv.removeValueForKey("lib_cache_4")
        compose.mainClock.autoAdvance = false
        try {
            launch().use {
                awaitHome()
                // Mixed, not yet shown, loads with the server down.
                ContentServer.failing = true
                compose.onNodeWithText("Mixed").performClick()
                waitFor { onScreen(hasText("Retry")) }
                // The pager's scroll ends (a tap would only stop it).
                compose.mainClock.advanceTimeBy(1000)
                // Above the bottom bar, so a tap reaches it.
                val retry = compose.onAllNodesWithText("Retry").fetchSemanticsNodes().first { !it.boundsInRoot.isEmpty }
                // Retry's bottom edge is at or above the top of the first bottom tab.
                assertTrue(retry.boundsInRoot.bottom <= bottomTab(0).fetchSemanticsNode().boundsInRoot.top)
                ContentServer.failing = false
                // Matched by semantics id, because the text alone would match the off-screen
                // copies too.
                compose.onNode(SemanticsMatcher("retry") { it.id == retry.id }).performClick()
                // A vertically scrollable list that supports scroll-to-index shows that the
                // category's content loaded.
                waitFor { onScreen(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)) }
            }
        } finally {
            ContentServer.failing = false
        }
    }

    /** A node shows on screen, not in a page beside it (clipped to nothing). */
    private fun onScreen(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().any { !it.boundsInRoot.isEmpty }

    @Test
    fun tabsSwitchBetweenLibraryDailyAndMyGallery() {
        ContentServer.start()
        compose.mainClock.autoAdvance = false
        launch().use {
            awaitHome()
            bottomTab(1).performClick()
            // Calendar.MONTH is zero-based, so it indexes R.array.months directly: January is
            // element 0.
            waitFor { compose.onAllNodesWithText(monthName()).fetchSemanticsNodes().isNotEmpty() }
            bottomTab(1).assertIsSelected()
            bottomTab(2).performClick()
            // My Gallery shows an In progress section.
            waitFor { compose.onAllNodesWithText("In progress").fetchSemanticsNodes().isNotEmpty() }
            bottomTab(2).assertIsSelected()
        }
    }

    @Test
    fun aDailyPictureOpensInTheColourScreenFromTheServer() {
        ContentServer.start()
        compose.mainClock.autoAdvance = false
        launch().use {
            awaitHome()
            openDailyPicture()
            // Its zip is downloaded from the server and parsed into groups and regions.
            waitFor { ColorRenderManager.coloredPaint?.paintId == "shape_02" }
            // At least two colour groups came out of the parse.
            assertTrue(ColorRenderManager.coloredPaint!!.groupList().size >= 2)
        }
    }

    @Test
    fun aPictureContinuedFromMyGalleryCountsAllItsPiecesWhenFinished() {
        ContentServer.start()
        compose.mainClock.autoAdvance = false
        launch().use { scenario ->
            awaitHome()
            openDailyPicture()
            // No render thread runs here, so each poll calls render() to give the view its surface
            // and a frame.
            waitFor { render(); ColorRenderManager.loadState == ColorDetailSource.Success }
            // Two fills leave the picture in progress, so it shows on My Gallery.
            repeat(2) { fillNext() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Back on the Daily tab.
            waitFor { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).fetchSemanticsNodes().size >= 3 }
            bottomTab(2).performClick()
            waitFor { onScreen(hasText("In progress")) }
            // One second lets the pager finish scrolling before the tile is tapped.
            compose.mainClock.advanceTimeBy(1000)
            // The tile to tap is the on-screen clickable whose text holds a percentage.
            val tile = compose.onAllNodes(hasClickAction() and hasText("%", substring = true)).fetchSemanticsNodes().first { !it.boundsInRoot.isEmpty }
            compose.onNode(SemanticsMatcher("tile") { it.id == tile.id }).performClick()
            waitFor { onScreen(hasText("Continue")) }
            compose.onNodeWithText("Continue").performClick()
            waitFor { render(); ColorRenderManager.loadState == ColorDetailSource.Success }
            val picture = ColorRenderManager.coloredPaint!!
            // The two earlier fills were kept when the picture was continued.
            assertEquals(2, picture.coloredList().size)
            // Total regions is the sum of every group's colorIdxList size; with 40, the loop taps
            // 38 more.
            val total = picture.groupList().sumOf { it.colorIdxList.size }
            repeat(total - 2) { fillNext() }
            // The completed page counts the pieces once its own view has drawn the picture.
            waitFor { render(); compose.onAllNodesWithText("$total").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Pieces colored: ").assertExists()
        }
    }

    /** Opens the Daily tab's picture of five days ago (the server's second). */
    private fun openDailyPicture() {
        bottomTab(1).performClick()
        // For example, on the 3rd of a month, five days ago is the 29th or 28th of the previous
        // month, and it is formatted with two digits.
        val fiveDaysAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -5) }
        val day = "%02d".format(fiveDaysAgo.get(java.util.Calendar.DAY_OF_MONTH))
        waitFor { compose.onAllNodesWithText(day).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(day).performClick()
    }

    /**
     * Remembers which ColorView already had its surface callbacks, so a view opened later gets its
     * own once.
     */
    private var surfaced: ColorView? = null

    /** What the render thread does for the current picture view: a surface once, then a frame. */
    private fun render() {
        val view = ColorRenderManager.colorView ?: return
        // Compared by identity: a new view instance gets its surface created and sized once.
        if (surfaced !== view) {
            surfaced = view
            view.onSurfaceCreated()
            // The surface is sized 400×400.
            view.onSurfaceChanged(400, 400)
        }
        view.onDrawFrame()
    }

    /** A finger tap on the next region of the selected colour, once the palette has moved on to a colour with regions left. */
    private fun fillNext() {
        // Waits until the selected colour group still has region indices, then taps its first one.
        waitFor { render(); ColorRenderManager.currentColorGroup!!.indices.isNotEmpty() }
        // The label of the group's first remaining region gives the point to tap, its centre.
        val label = ColorRenderManager.coloredPaint!!.labels[ColorRenderManager.currentColorGroup!!.indices.first()]
        // The tap's callback idles the main looper, so work posted by the touch runs before the
        // next step.
        TestPicture.tap(ColorRenderManager.colorView!!, label.centerX, label.centerY) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun firstOpenOfTheDaySendsTheRetentionEventOnce() {
        ContentServer.start()
        // One day is 86,400,000 ms.
        val day = 24L * 60 * 60 * 1000
        ApplicationProvider.getApplicationContext<Application>()
        // The install is seven and a half days old (the install time is read once per process, so
        // the test gives it back); no visit is stored yet today.
        val installTime = RunningInfo::class.java.getDeclaredField("installTime").apply { isAccessible = true }
        val installed = AppState.getRunningInfo().installTime
        // 15 × day / 2 is 7.5 days before now.
        installTime.setLong(AppState.getRunningInfo(), System.currentTimeMillis() - 15 * day / 2)
        // Zero for both keys means no visit stored for today.
        ColorDataKey.INSTANCE.encodeLong("today_first_into_time", 0L)
        ColorDataKey.INSTANCE.encodeInt("into_app_day", 0)
        // The tracker's recording sdk is cleared, so the counts below cover only these opens.
        val thinking = AnalyticsLogger.lazyTracker.value.thinkingTracker!!.sdk!!.apply { events.clear() }

        try {
            // Create and destroy are enough to run the activity's first-open-of-the-day logic,
            // with no full setup.
            Robolectric.buildActivity(MainActivity::class.java).create().destroy()
            // The stored day index becomes 7, and retention_7 is sent once.
            assertEquals(7, ColorDataKey.INSTANCE.decodeInt("into_app_day", 0))
            assertEquals(1, thinking.events.count { it.first == "retention_7" })

            // The next day's first open is in the same window: not sent again.
            ColorDataKey.INSTANCE.encodeLong("today_first_into_time", System.currentTimeMillis() - day)
            Robolectric.buildActivity(MainActivity::class.java).create().destroy()
            assertEquals(1, thinking.events.count { it.first == "retention_7" })
        } finally {
            // Put back so other tests see the real install time.
            installTime.setLong(AppState.getRunningInfo(), installed)
        }
    }

    @Test
    fun firstStartTimesTheInitialLoadFromTheAppsStart() {
        ContentServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The first run of an install (the running info is read once per process, so the test
        // gives its flag back).
        val info = AppState.getRunningInfo()
        // Active is set to true for the first-run path and the previous value is given back in
        // finally.
        val firstRun = info.active
        info.active = true
        val events = FirebaseAnalytics.getInstance(app).events.apply { clear() }
        compose.mainClock.autoAdvance = false
        // The init data is held back until the loading splash has taken its start time (no earlier
        // launch's time is left to read): otherwise the answer may come before that effect runs.
        StartupTimings.loadingStartTime = 0L
        // Holds the init answer until the splash has recorded its start time.
        ContentServer.held = true
        try {
            launch().use {
                waitFor { StartupTimings.loadingStartTime > 0 }
                ContentServer.held = false
                awaitHome()
            }
        } finally {
            ContentServer.held = false
            info.active = firstRun
        }
        val load = events.single { it.first == "app_initial_load" }.second!!
        // The reported preparation is loadingStartTime minus AppState.startTime: a start at 1000
        // and a splash at 1350 give 350.
        assertEquals(StartupTimings.loadingStartTime - AppState.startTime, load.getLong("preparation_duration"))
    }

    @Test
    fun aNotificationTapWhileTheAppRunsKeepsItsNewActivityCurrent() {
        ContentServer.start()
        compose.mainClock.autoAdvance = false
        val running = launch()
        // The tap (CLEAR_TOP) makes a new MainActivity first and destroys the running one after it.
        val tapped = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            // Closing destroys the older activity after the new one exists; the holder must still
            // point at the newer one.
            running.close()
            assertSame(tapped.get(), AppHolder.activityRef?.get())
        } finally {
            // Takes the tapped activity through pause, stop and destroy, so it does not outlive
            // the test.
            tapped.pause().stop().destroy()
        }
    }

    /** Home shows the Library tab's categories once the splash has faded (700 ms). */
    private fun awaitHome() {
        waitFor { compose.onAllNodesWithText("Circles").fetchSemanticsNodes().isNotEmpty() }
        // Waits 1.5 s of wall-clock time after Circles shows. Each round also advances the clocks
        // by 100 ms, which covers the 700 ms fade.
        val settled = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > settled }
    }

    /** The bottom bar's tabs (Library, Daily, My Gallery): the three lowest tab nodes. */
    private fun bottomTab(i: Int): SemanticsNodeInteraction {
        // Sorts the Tab nodes by top and keeps the last three, the lowest, then orders those by
        // left: 0 is Library and 2 is My Gallery.
        val id = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            .fetchSemanticsNodes().sortedBy { it.boundsInRoot.top }.takeLast(3)
            .sortedBy { it.boundsInRoot.left }[i].id
        // Matched by id, so the interaction stays on that one node.
        return compose.onNode(SemanticsMatcher("bottom tab $i") { it.id == id })
    }

    private fun launch(): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return ActivityScenario.launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun monthName(): String =
        ApplicationProvider.getApplicationContext<android.content.Context>().resources
            .getStringArray(com.melnelia.ellerix.R.array.months)[java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)]

    private fun waitFor(condition: () -> Boolean) {
        // Gives up with "timed out" after 20 s of wall-clock time. Each round sleeps 20 ms, idles
        // the main looper for 100 ms and advances the Compose clock 100 ms, which is needed
        // because autoAdvance is off.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
        }
    }
}
