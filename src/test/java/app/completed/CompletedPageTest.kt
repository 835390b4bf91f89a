/*
 * Tests PaintDetailViewModel on finished pictures inside an ActivityBase, with native graphics so
 * bitmaps hold real pixels. The BRUSH intent starts and stops a replay on the ColorView held by
 * ColorRenderManager. DOWNLOAD saves a watermarked JPEG through MediaStore and UNDO shares a
 * private copy through a chooser, while a watermark reward run through AnalyticsRunnable clears
 * the watermark in state and in the database. Each picture is a finished blue image whose
 * thumbnail is written first; waitFor polls by running the main looper.
 */
package app.completed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.tracking.AnalyticsLogger
import app.color.tasks.ColorRepository
import app.color.render.ColorRenderManager
import app.colorcache.ColorCacheUtils
import app.colorcache.ColorGroup
import app.colorcache.ColorPathInfo
import app.colorcache.ColoredInfo
import com.melnelia.color.view.ColorView
import app.image2.UiActionLambda
import app.paint.ColorDataKey
import app.ui.Navigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.MyDatabase
import com.melnelia.ellerix.model.LibraryData
import com.melnelia.framework.ActivityBase
import com.melnelia.framework.ApplicationBase
import holder.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mediation.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.SoftReference
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationBase::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompletedPageTest {
    private lateinit var controller: ActivityController<ActivityBase>
    /**
     * Read through a getter, so it always gives the controller's current activity.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(ActivityBase::class.java).setup()
        AppHolder.activityRef = SoftReference(activity)
        // With the tracker set up, logged events reach the FirebaseAnalytics events the save test
        // counts.
        AnalyticsLogger.lazyTracker.value.initialize(activity, "af-key", "td-app", "https://td.example")
        runBlocking(Dispatchers.IO) { MyDatabase.instance.clearAllTables() }
        // Removing this key treats each test's save or share as the first one.
        ColorDataKey.INSTANCE.mmkv.removeValueForKey("first_save_or_share")
    }

    @After
    fun tearDown() {
        // colorView is static, so it is cleared to keep one test's view out of the next.
        ColorRenderManager.colorView = null
        controller.pause().stop().destroy()
        AdManager.instance.onDestroy()
    }

    @Test
    fun replayPlaysTheFillOrderInBatchesUntilASecondTapStopsIt() {
        val view = ColorView(activity).apply { replayListener = ColorRenderManager.replayViewListener }
        // One blue group of 40 cells, all coloured, gives the replay 40 steps to play.
        view.coloringData = ColorPathInfo().apply {
            groupsByIndex.put(1, ColorGroup(1, Color.BLUE, List(40) { it }))
            repeat(40) { addColored(ColoredInfo(it, Color.BLUE, 0, 0)) }
        }
        ColorRenderManager.colorView = view
        val viewModel = PaintDetailViewModel(picture("replay"))

        viewModel.handleIntent(PaintModes.BRUSH)
        assertTrue(viewModel.state.value.playing)
        val first = view.currentIndex
        // After 118 ms of main-looper time the replay must have moved past its starting index.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(118))
        assertTrue(view.currentIndex > first)

        viewModel.handleIntent(PaintModes.BRUSH)
        assertFalse(viewModel.state.value.playing)
        val stopped = view.currentIndex
        // Once stopped, a further second of looper time leaves the index where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(stopped, view.currentIndex)
    }

    @Test
    fun saveWritesTheWatermarkedPictureToThePicturesAndLogsTheFirstSaveOnce() {
        val saved = ByteArrayOutputStream()
        val resolver = shadowOf(activity.contentResolver)
        // The id counter is set so the insert's URI matches the one registered below, and the JPEG
        // written to it lands in saved.
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        val viewModel = PaintDetailViewModel(picture("save"))
        val events = FirebaseAnalytics.getInstance(activity).events
        // The count before the save lets the final check prove the event is logged exactly once.
        val logged = events.count { it.first == "day1_share_1pic" }

        viewModel.handleIntent(PaintModes.DOWNLOAD)

        // The save is finished when its toast text appears.
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast())
        val row = resolver.insertStatements.single().contentValues
        // The inserted row puts the image under DCIM with the mime string exactly as written.
        assertEquals(Environment.DIRECTORY_DCIM, row.getAsString("relative_path"))
        assertEquals("image/JPEG", row.getAsString("mime_type"))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(300, image.width)
        // The watermark sits in the bottom-left corner; the rest keeps the picture's colour.
        assertTrue(changedPixels(image, 0, 240, 150, 300) > 50)
        // The top 200 rows must all stay blue.
        assertEquals(0, changedPixels(image, 0, 0, 300, 200))

        UiActionLambda.setScreenFlagState(true)
        // The first-save event is logged only once setScreenFlagState(true) runs after the save.
        assertEquals(logged + 1, events.count { it.first == "day1_share_1pic" })
    }

    @Test
    fun shareSavesAPrivateCopyAndOpensTheChooserWithItsProviderUri() {
        val viewModel = PaintDetailViewModel(picture("share"))

        viewModel.handleIntent(PaintModes.UNDO)

        // nextStartedActivity removes the intent it returns.
        val chooser = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.melnelia.ellerix.FileProvider", uri.authority)
        // The shared URI's last segment names a non-empty file in the app's external files
        // directory.
        val file = File(activity.getExternalFilesDir(null), uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
    }

    @Test
    fun watermarkRewardRemovesTheWatermarkForThatPicture() {
        val detail = picture("mark")
        // The controller is not inside a NavHost; it only lets a Navigator be built to carry the
        // detail.
        val navigator = Navigator(NavHostController(activity), activity)
        navigator.detail = detail
        val viewModel = PaintDetailViewModel(detail)
        // A new picture starts with the watermark on.
        assertTrue(viewModel.state.value.waterMark)
        navigator.rewardedAds.clear()
        idle()

        // The remove-watermark dialog's Watch button.
        AnalyticsRunnable(navigator, viewModel, 3)()
        idle()

        assertFalse(viewModel.state.value.waterMark)
        // Polls until the database holds a row for mark, then checks that its stored watermark
        // flag is off.
        val stored = waitFor { runBlocking { ColorRepository.colorDao.queryAll() }.firstOrNull { it.paintId == "mark" } }
        assertFalse(stored.waterMark)
        // A new view model for the same detail also starts without the watermark.
        assertFalse(PaintDetailViewModel(detail).state.value.waterMark)
    }

    /** A finished 300x300 blue picture whose thumbnail is cached, as the colour page leaves it. */
    private fun picture(id: String): LibraryData {
        // Only the folder is created here; the PNG fills the file below.
        val cap = File(ColorCacheUtils.capPath(id)).apply { parentFile!!.mkdirs() }
        // Opaque blue, so the saved image outside the watermark keeps plain blue pixels.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE); setHasAlpha(false) }
        cap.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return LibraryData(id, ColorBean(paintId = id, size = "normal"), ColorRepository.getOrCreateEntity(id))
    }

    private fun changedPixels(image: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Int {
        var count = 0
        for (x in left until right) for (y in top until bottom) {
            val pixel = image.getPixel(x, y)
            // Counts pixels far from pure blue: blue scores 0 + 0 + 0 = 0 and white 255 + 255 + 0
            // = 510, so only changes adding more than 90 count.
            if (Color.red(pixel) + Color.green(pixel) + 255 - Color.blue(pixel) > 90) count++
        }
        return count
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the first non-null value, checking up to 250 times 20 ms apart (about 5 s), then
     * throws an AssertionError.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(250) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
