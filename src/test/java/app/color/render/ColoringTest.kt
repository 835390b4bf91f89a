/*
 * Robolectric tests that open a generated picture as the colouring screen does, then drive its
 * ColorView through real taps, pinches and frames. They check fills, saved progress, download
 * retry, completion, zoom limits and hints. Each test first clears the database and the render
 * manager's view, picture and load state. open then writes the picture files, loads them, starts
 * the view model and draws one frame on a 400x400 surface. Native graphics mode makes bitmaps
 * actually render. The main looper is idled by hand, and waitFor polls for results that arrive
 * from other threads.
 */
package app.color.render

import contentserver.ContentServer
import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.color.tasks.ColorRepository
import app.colorcache.ColorCacheUtils
import app.paint.ColorDataKey
import app.paint.ColorDetailSource
import app.paint.ColorDetailViewModel
import app.paint.AddPopupTips
import app.paint.ColorInit
import app.paint.ZoomToNextRegion
import app.paint.RetryDownload
import com.melnelia.color.model.ColorDetailBean
import com.melnelia.color.view.ColorView
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.MyDatabase
import com.melnelia.ellerix.model.LibraryData
import com.google.gson.Gson
import holder.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer

/**
 * A picture of 200x40: regions 1 (x 0-29) and 2 (x 140-199) of group 1 and, between them,
 * region 3 (x 30-139) of group 2, wide enough that a tap in its middle finds no region of group 1
 * within the nearby search.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColoringTest {
    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        // Runs on Dispatchers.IO because Room refuses database access on the main thread.
        runBlocking(Dispatchers.IO) { MyDatabase.instance.clearAllTables() }
        // The render manager is a process-wide object, so the previous test's view and picture
        // must be dropped.
        ColorRenderManager.colorView = null
        ColorRenderManager.coloredPaint = null
        ColorRenderManager.loadState = ColorDetailSource.Loading
    }

    @Test
    fun detailJsonParsesIntoGroupsAndRegions() {
        // Parses the picture's detail JSON the same way the cache does.
        val parsed = ColorCacheUtils.parseCacheBean(Gson().fromJson(TestPicture.detailJson, ColorDetailBean::class.java))!!

        // Reads the group keys in the sparse array's ascending order.
        assertEquals(listOf(1, 2), List(parsed.colorGroupMap.size()) { parsed.colorGroupMap.keyAt(it) })
        assertEquals(listOf(1, 2), parsed.colorGroupMap[1].colorIdxList)
        assertEquals(Color.parseColor("#00FF00"), parsed.colorGroupMap[2].color)
        val region = parsed.colorInfoMap[2]
        // The rect is widened by 16 pixels and clamped to the picture.
        assertEquals(listOf(124, 199, 0, 39), listOf(region.left, region.right, region.top, region.bottom))
        // 170 is the middle of the region's own x range, 140-199, not of the widened rect 124-199.
        assertEquals(170, region.centerX)
    }

    @Test
    fun tapFillsARegionOfTheSelectedGroupOnly() {
        val (viewModel, view) = open("tap")

        // x 85 is in region 3 of group 2 while group 1 is selected, so nothing is filled.
        tap(view, 85, 20)
        assertEquals(0, view.coloringData!!.coloredList().size)

        // Region 1 of group 1 is filled in red. One of three regions gives 33 percent, which is
        // also written to the progress file.
        tap(view, 10, 20)
        val colored = view.coloringData!!.coloredList()
        assertEquals(listOf(1), colored.map { it.getIndex() })
        assertEquals(Color.RED, colored[0].getColor())
        assertEquals(33, viewModel.state.value.progress)
        assertTrue(File(ColorCacheUtils.progressPath("tap")).readText().contains("\"index\":1"))

        // Tapping an already filled region adds nothing.
        tap(view, 10, 20)
        assertEquals(1, view.coloringData!!.coloredList().size)
    }

    @Test
    fun fillSavesProgressToRoomAndTheReopenedPictureKeepsIt() {
        val (_, view) = open("room")

        // x 170 is in region 2, the other region of group 1.
        tap(view, 170, 20)

        // The Room write happens asynchronously, so waitFor polls until the row appears.
        val saved = waitFor { runBlocking { ColorRepository.colorDao.queryAll() }.firstOrNull { it.paintId == "room" } }
        assertEquals(33, saved.progress)
        // setUp empties the database and resets the render manager, and rewrite = false keeps the
        // picture's files. The fill seen on reopening must survive both.
        setUp()
        val (reopened, reopenedView) = open("room", rewrite = false)
        assertEquals(listOf(2), reopenedView.coloringData!!.coloredList().map { it.getIndex() })
        assertEquals(33, reopened.state.value.progress)
    }

    @Test
    fun downloadFailureShowsTheErrorAndRetryLoadsThePicture() {
        // The first request gets a 404, so the download fails and the view model reaches Error.
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        // The app's shared HTTP client takes its base URL once; the zip comes from its own address.
        ContentServer.start()
        // Deleting the picture's directory forces a download instead of a cache hit.
        File(ColorCacheUtils.idDir("zip")).deleteRecursively()
        val detail = LibraryData(
            "zip", ColorBean(paintId = "zip", zipUrl = server.url("/zip.zip").toString()),
            ColorRepository.getOrCreateEntity("zip")
        )
        ColorRenderManager.initialize(AppHolder.appContext, detail, true)
        ColorRenderManager.loadColor(detail)
        val viewModel = ColorDetailViewModel(detail)
        viewModel.handleIntent(ColorInit.INSTANCE)
        // Error arrives asynchronously after the failed download, so it is polled for.
        waitFor { viewModel.state.value.colorState.takeIf { it == ColorDetailSource.Error } }

        // The retry is answered with a zip of the generated picture.
        server.enqueue(MockResponse().setBody(Buffer().write(TestPicture.zipped("zip"))))
        viewModel.handleIntent(RetryDownload.INSTANCE)
        waitFor { ColorRenderManager.coloredPaint }
        // Gives the new view a surface and a first frame, as open does, before Success is checked.
        showFirstFrame(ColorRenderManager.colorView!!)

        assertEquals(ColorDetailSource.Success, viewModel.state.value.colorState)
        assertTrue(ColorCacheUtils.isCached("zip"))
        // The downloaded picture must hold the generated picture's two groups.
        assertEquals(2, ColorRenderManager.coloredPaint!!.groupList().size)
        server.shutdown()
    }

    @Test
    fun lastFillCompletesThePicture() {
        val finishedBefore = ColorDataKey.INSTANCE.decodeInt("color_game_finished", 0)
        val (viewModel, view) = open("done")
        tap(view, 10, 20)
        // Both regions of group 1 are now filled.
        tap(view, 170, 20)
        // Group 1 is done, and once its fill animation has been drawn group 2 is selected.
        waitFor { view.onDrawFrame(); view.coloringData!!.defaultGroup?.takeIf { it.id == 2 } }

        // x 85 fills region 3, the only region of group 2, which completes the picture.
        tap(view, 85, 20)

        waitFor { viewModel.state.value.colorState.takeIf { it == ColorDetailSource.Finished } }
        // Completing the picture raises the stored finished count by exactly one.
        assertEquals(finishedBefore + 1, ColorDataKey.INSTANCE.decodeInt("color_game_finished", 0))
        // Waits for the row marked as played, which must also be marked finished.
        val saved = waitFor { runBlocking { ColorRepository.colorDao.queryAll() }.firstOrNull { it.paintId == "done" && it.hadPlay } }
        assertTrue(saved.finished)
    }

    @Test
    fun pinchZoomsWithinItsBoundsAndFitReturns() {
        val (_, view) = open("zoom")
        val layer = view.renderer.textureLayer
        // The starting scale is the fit scale, which animateToFit must return to at the end.
        assertEquals(0.892f, layer.transform.currentScaleX(), 0.001f)

        // Each pinch spreads the fingers from 100 to 110 pixels, a factor of 1.1. Forty of them,
        // about 45 times in all, is far more than needed to reach the limit.
        repeat(40) { pinch(view, 100f, 110f) }
        val zoomed = layer.transform.currentScaleX()
        // A step is refused once the scale has reached the limit, so it ends at most one step over.
        assertTrue(zoomed >= 15.056f && zoomed < 15.056f * 1.1f)
        // One more pinch at the limit is refused, leaving the scale unchanged.
        pinch(view, 100f, 110f)
        assertEquals(zoomed, layer.transform.currentScaleX(), 0.001f)

        ColorView.animateToFit(view)
        // Lets the fit animation run its course on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0.892f, layer.transform.currentScaleX(), 0.001f)
    }

    @Test
    fun hintZoomsToTheGroupsNextRegionAndSpendsAPaidHint() {
        // Starts from zero paid hints, so the counts that follow come only from this test.
        ColorDataKey.INSTANCE.encodeInt("color_payed_hints", 0)
        val (viewModel, view) = open("hint")
        viewModel.handleIntent(AddPopupTips.INSTANCE)
        assertEquals(2, viewModel.state.value.tipsNum)

        // Requests a hint, which zooms toward group 1's next unfilled region and spends one hint.
        viewModel.handleIntent(ZoomToNextRegion.INSTANCE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(1, viewModel.state.value.tipsNum)
        assertEquals(1, ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
        val shown = view.getTextureTransformedRect()
        // Region 1 (picture x 0-29, centre 15), group 1's first, is zoomed in at the view's centre.
        assertTrue(view.renderer.textureLayer.transform.currentScaleX() > 0.892f)
        // Region 1's centre, x 15, is mapped through the shown rect. left + 15/200 of its width
        // must land within 2 pixels of the view's centre at 200.
        assertEquals(200f, shown.left + 15f / 200 * shown.width(), 2f)
    }

    /** Two fingers spread from distance [from] to [to] around the view's centre. */
    private fun pinch(view: ColorView, from: Float, to: Float) {
        // All events share one timestamp, since only their order and positions matter here.
        val time = SystemClock.uptimeMillis()
        fun event(action: Int, spread: Float): MotionEvent {
            val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
            // The two fingers sit symmetrically about x 200, the middle of the 400-pixel view,
            // spread apart horizontally.
            val coords = Array(2) { i -> MotionEvent.PointerCoords().apply { x = 200f + (if (i == 0) -spread else spread) / 2; y = 200f } }
            return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // The first finger goes down alone. The second then joins with pointer index 1 encoded in
        // the action, as Android reports a second pointer.
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200f - from / 2, 200f, 0))
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from))
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, to))
        // Pointer 1 lifts first, then the last finger, which ends the gesture. The idle that
        // follows lets any settling animation finish.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to))
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 200f - to / 2, 200f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Opens a cached picture as the "color" route does, and lets its view draw a first frame. */
    private fun open(id: String, rewrite: Boolean = true): Pair<ColorDetailViewModel, ColorView> {
        // Writes the picture files afresh into an emptied directory, unless the test is reopening
        // a picture.
        if (rewrite) TestPicture.write(File(ColorCacheUtils.idDir(id)).apply { deleteRecursively(); mkdirs() }, id)
        val detail = LibraryData(id, ColorBean(paintId = id, size = "normal"), ColorRepository.getOrCreateEntity(id))
        ColorRenderManager.initialize(AppHolder.appContext, detail, true)
        ColorRenderManager.loadColor(detail)
        // Lets the posted loading work run before the view model starts.
        idle()
        val viewModel = ColorDetailViewModel(detail)
        viewModel.handleIntent(ColorInit.INSTANCE)
        val view = ColorRenderManager.colorView!!
        showFirstFrame(view)
        assertEquals(ColorDetailSource.Success, viewModel.state.value.colorState)
        return viewModel to view
    }

    /** What the render thread does once the view has a surface. */
    private fun showFirstFrame(view: ColorView) {
        // The view is attached to a real activity so it has a window, and the GL callbacks are
        // then called by hand on the test thread.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        view.onSurfaceCreated()
        view.onSurfaceChanged(400, 400)
        view.onDrawFrame()
        idle()
    }

    /**
     * Taps at picture coordinates through TestPicture, which is handed idle so it can run posted
     * work.
     */
    private fun tap(view: ColorView, x: Int, y: Int) = TestPicture.tap(view, x, y, ::idle)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 100 times, idling the main looper before each read and sleeping 20 ms between
     * reads, about 2 seconds in all. The first non-null read is returned; if none arrives, the
     * test fails.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(100) {
            idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return read() ?: throw AssertionError("condition not reached")
    }
}
