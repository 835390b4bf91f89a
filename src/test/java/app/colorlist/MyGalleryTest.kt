/*
 * Tests the two gallery view models and the gallery dialogs without the full screen.
 * ColorListViewModel holds in-progress pictures and MyGalleryViewModel finished ones; both come
 * from a ViewModelStore that is cleared after each test, and both load rows saved through
 * ColorRepository. The tests cover newest-first ordering, paging by thirty, refreshes on EventBus
 * progress and delete events, and the Delete and Replay dialogs driving the in-progress model's
 * intents. waitFor polls by running Robolectric's main looper, and effects drains a model's effect
 * channel.
 */
package app.colorlist

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.color.tasks.ColorRepository
import app.colorcache.ColorCacheUtils
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.MyDatabase
import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import com.melnelia.ellerix.model.MyGalleryData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ellerix.mygallery.ui.DeleteDialog
import ellerix.mygallery.ui.EmptyScreen
import ellerix.mygallery.ui.ReplayDialog
import holder.AppHolder
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MyGalleryTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * The store owns both view models; clearing it in tearDown ends them after each test.
     */
    private val store = ViewModelStore()
    /**
     * Lazy creation means each model is built only after setUp has set the application and emptied
     * the database.
     */
    private val inProgress by lazy { model<ColorListViewModel>() }
    private val finished by lazy { model<MyGalleryViewModel>() }

    /**
     * NewInstanceFactory calls a no-argument constructor, and the same store hands back one
     * instance per class for the whole test.
     */
    private inline fun <reified T : ViewModel> model() = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[T::class.java]

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        runBlocking(Dispatchers.IO) {
            MyDatabase.instance.clearAllTables()
            ColorRepository.loadAllEntities()
        }
    }

    @After
    fun tearDown() = store.clear()

    /**
     * Builds an unsaved picture around the repository's entity for id; saved also stores it with
     * progress and sleeps 2 ms, so save order is newest-first order.
     */
    private fun picture(id: String) = MyGalleryData(id, ColorBean(paintId = id), ColorRepository.getOrCreateEntity(id))

    private fun saved(id: String, progress: Int) = picture(id).also {
        runBlocking { ColorRepository.saveProgress(progress, it) }
        Thread.sleep(2)
    }

    /**
     * Unlike the screen test, this only runs the main looper between checks, since these tests
     * mostly watch view-model state, with a 5 s limit.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * The lists are typed List<Any>, so each item is cast; any other item type throws.
     */
    private fun ids(list: List<Any>) = list.map { (it as MyGalleryData).paintId }

    /**
     * Receives until the channel is empty, so the effects are consumed and a later call sees only
     * newer ones.
     */
    private fun effects(viewModel: app.viewmodel.StateViewModel<*>) =
        generateSequence { viewModel.effectChannel.tryReceive().getOrNull() }.toList()

    @Test
    fun savedRowsSplitIntoInProgressNewestFirstAndFinished() {
        saved("a", 40)
        saved("b", 100)
        saved("c", 60)

        // ResetAction starts the in-progress load and EmptyAction the finished one.
        inProgress.handleIntent(ResetAction.INSTANCE)
        finished.handleIntent(EmptyAction.INSTANCE)
        waitFor { inProgress.state.value.dataList.isNotEmpty() && finished.state.value.dataList.isNotEmpty() }

        // c was saved after a, so it comes first; b at 100 is finished.
        assertEquals(listOf("c", "a"), ids(inProgress.state.value.dataList))
        assertEquals(listOf("b"), ids(finished.state.value.dataList))
        assertEquals(LoadInitSuccessResult(false), effects(inProgress).last())
    }

    @Test
    fun emptyInProgressStateLeadsBackToTheLibraryTab() {
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "library") {
                composable("library") {}
                composable("my_gallery") { EmptyScreen(nav, true) }
            }
        }
        // nav is set during composition, so navigation waits for idle.
        rule.runOnIdle { nav.navigate("my_gallery") }

        rule.onNodeWithText("No pictures in progress yet").assertExists()
        rule.onNodeWithText("Start now").performClick()
        rule.waitForIdle()
        assertEquals("library", nav.currentDestination?.route)
    }

    @Test
    fun loadMoreAppendsTheNextPageOfThirtyAndReportsTheEnd() {
        (1..31).forEach { saved("p$it", 10) }
        inProgress.handleIntent(ResetAction.INSTANCE)
        waitFor { inProgress.state.value.dataList.size == 30 }

        // ClearAction fetches the next page here, which holds only p1, appended last.
        inProgress.handleIntent(ClearAction.INSTANCE)
        waitFor { inProgress.state.value.dataList.size == 31 }
        assertEquals("p1", ids(inProgress.state.value.dataList).last())

        // Draining here keeps earlier effects out of the check below.
        effects(inProgress)
        // The third request finds no rows: it reports LoadMoreSuccessResult(true) and the list
        // stays at 31.
        inProgress.handleIntent(ClearAction.INSTANCE)
        waitFor { LoadMoreSuccessResult(true) in effects(inProgress) }
        assertEquals(31, inProgress.state.value.dataList.size)
    }

    /**
     * Shows the dialog with a state that starts true, clicks the named button and returns the
     * state, so a test can check the dialog set it to false.
     */
    private fun confirmIn(dialog: @Composable (MutableState<Boolean>) -> Unit, button: String): MutableState<Boolean> {
        val shown = mutableStateOf(true)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { dialog(shown) }
        rule.onNodeWithText(button).performClick()
        rule.waitForIdle()
        return shown
    }

    @Test
    fun deleteDialogRemovesFilesRowsAndTheListItem() {
        val picture = saved("d", 50)
        // The cap file gets its folder created here; the origin file is written next to it.
        val cap = File(ColorCacheUtils.capPath("d")).apply { parentFile!!.mkdirs(); writeText("cap") }
        val origin = File(ColorCacheUtils.originPath("d")).apply { writeText("origin") }
        inProgress.handleIntent(ResetAction.INSTANCE)
        waitFor { inProgress.state.value.dataList.isNotEmpty() }

        val shown = confirmIn({ DeleteDialog(it) { inProgress.handleIntent(DeleteColor(picture)) } }, "Delete")
        waitFor { inProgress.state.value.dataList.isEmpty() }

        // Confirming hides the dialog and deletes the cap file and the row, while the origin file
        // stays.
        assertFalse(shown.value)
        assertFalse(cap.exists())
        assertTrue(origin.exists())
        assertEquals(emptyList<MyGalleryData>(), runBlocking { ColorRepository.loadGalleryPageVariant(30, 0) })
        runBlocking { ColorRepository.loadAllEntities() }
        // Reloaded from the database, d's entity is back at progress 0.
        assertEquals(0, ColorRepository.getOrCreateEntity("d").progress)
    }

    @Test
    fun replayDialogResetsProgressAndAsksThePageToOpenThePicture() {
        val picture = saved("r", 70)
        // A progress file is written so the test can check that replaying removes it.
        File(ColorCacheUtils.progressPath("r")).apply { parentFile!!.mkdirs(); writeText("progress") }

        confirmIn({ ReplayDialog(it) { inProgress.handleIntent(ReplayColorIntent(picture)) } }, "Start over")
        // The ReplayColor effect carries the picture the page should open.
        waitFor { ReplayColor(picture) in effects(inProgress) }

        // The reset is seen on the picture's own colorAttribute, and the picture leaves the
        // in-progress page.
        assertEquals(0, picture.colorAttribute.progress)
        assertFalse(File(ColorCacheUtils.progressPath("r")).exists())
        assertEquals(emptyList<MyGalleryData>(), runBlocking { ColorRepository.loadGalleryPageVariant(30, 0) })
    }

    @Test
    fun progressAndDeleteEventsRefreshBothLists() {
        val old = saved("old", 30)
        val done = saved("done", 100)
        inProgress.handleIntent(ResetAction.INSTANCE)
        finished.handleIntent(EmptyAction.INSTANCE)
        waitFor { inProgress.state.value.dataList.size == 1 && finished.state.value.dataList.size == 1 }

        // fresh is never saved; its progress of 20 is set only in memory, and the event alone must
        // bring it into the list.
        val fresh = picture("fresh").apply { colorAttribute.updateProgress(20) }
        post(ColorProgressChangeEvent(fresh))
        waitFor { inProgress.state.value.dataList.size == 2 }
        // The new picture goes to the top, ahead of old.
        assertEquals(listOf("fresh", "old"), ids(inProgress.state.value.dataList))

        // Reaching 100 moves old out of the in-progress list and onto the top of the finished
        // list.
        old.colorAttribute.updateProgress(100)
        post(ColorProgressChangeEvent(old))
        waitFor { finished.state.value.dataList.size == 2 }
        assertEquals(listOf("fresh"), ids(inProgress.state.value.dataList))
        assertEquals(listOf("old", "done"), ids(finished.state.value.dataList))
        // The event comes again for a finished picture (its thumbnail is saved after the finish).
        post(ColorProgressChangeEvent(old))
        // The repeated event must leave one entry for old, not two.
        assertEquals(listOf("old", "done"), ids(finished.state.value.dataList))

        // A delete event removes done from the finished list.
        post(ColorDeletedEvent(done))
        waitFor { finished.state.value.dataList.size == 1 }
        assertEquals(listOf("old"), ids(finished.state.value.dataList))
    }

    /**
     * Posts from a new thread and joins it, so posting has returned before the caller's next step;
     * work queued on the main looper then runs in waitFor.
     */
    private fun post(event: Any) = thread { EventBus.getDefault().post(event) }.join()
}
