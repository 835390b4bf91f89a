/*
 * Drives CategoryViewModel against the content server for the Circles category. The tests cover a
 * first page, the next page, a failed load followed by a retry, and a restart that falls back to
 * the cached page when the server fails. Loads end on the main looper, so the loaded helper polls
 * it until pageState leaves Idle and Loading, and only then reads state.
 */
package app.library.load

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.paint.ColorDataKey
import app.viewmodel.LoadState
import com.melnelia.ellerix.bean.CategoryBean
import com.melnelia.ellerix.model.LibraryData
import contentserver.ContentServer
import holder.AppHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CategoryViewModelTest {
    private val circles = CategoryBean(1L, "cate_circles", "circles", "Circles")
    /**
     * The three Circles pictures the server holds, in the order it returns them.
     */
    private val circlePictures = listOf("shape_01", "shape_05", "shape_09")

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        ContentServer.start()
        // Removing this key clears any page a previous test cached, so each test's first load
        // comes from the server.
        ColorDataKey.INSTANCE.mmkv.removeValueForKey("lib_cache_1")
    }

    @After
    fun tearDown() {
        ContentServer.failing = false
    }

    /** Runs the main looper until the view model's page load has ended. */
    private fun CategoryViewModel.loaded(): LibraryState {
        val end = System.currentTimeMillis() + 10_000
        // Idle is included because the load may not have started when the loop first checks.
        while (pageState == LoadState.Loading || pageState == LoadState.Idle) {
            // Fails the test instead of hanging if the load never ends.
            check(System.currentTimeMillis() < end) { "page load timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A final idle runs anything posted after pageState changed, before state is read.
        shadowOf(Looper.getMainLooper()).idle()
        return state.value
    }

    /**
     * Success items need a cast to LibraryData, while the failure's list already holds them typed.
     */
    private fun LibraryState.ids() = when (this) {
        is LoadMoreSuccess -> dataList.map { (it as LibraryData).paintId }
        is LoadMoreFail -> dataList.map { it.paintId }
        else -> error("unexpected $this")
    }

    @Test
    fun firstPageThenNextPageFromTheServer() {
        val viewModel = CategoryViewModel(circles)
        viewModel.loadCategory(circles)
        val first = viewModel.loaded() as LoadMoreSuccess
        assertEquals(circlePictures, first.ids())
        // Three pictures are less than a page of 40: the end of the category.
        assertTrue(first.noMore)
        // Each item carries the id of the category it was loaded for, 1 here.
        assertEquals(1L, (first.dataList[0] as LibraryData).categoryId)

        // The next page starts after the three loaded ones, so nothing is added twice.
        viewModel.loadLibrary(components.loadmore.LoadState.LoadMore)
        val next = viewModel.loaded() as LoadMoreSuccess
        assertEquals(circlePictures, next.ids())
        assertTrue(next.noMore)
    }

    @Test
    fun failedFirstLoadThenRetry() {
        ContentServer.failing = true
        val viewModel = CategoryViewModel(circles)
        viewModel.loadCategory(circles)
        // A failed first load has nothing to keep, so it is a LoadMoreFail with an empty list, and
        // pageState becomes Failed.
        assertEquals(LoadMoreFail(emptyList()), viewModel.loaded())
        assertEquals(LoadState.Failed, viewModel.pageState)

        ContentServer.failing = false
        // The retry is another loadCategory on the same instance, which recovers once the server
        // answers.
        viewModel.loadCategory(circles)
        assertEquals(circlePictures, viewModel.loaded().ids())
    }

    @Test
    fun cachedPageShowsOnRestart() {
        // This instance's successful load writes the cache that the restart below reads.
        CategoryViewModel(circles).apply { loadCategory(circles) }.loaded()

        // The next start finds the server down: the cached page stays shown.
        ContentServer.failing = true
        val restarted = CategoryViewModel(circles)
        restarted.loadCategory(circles)
        val shown = restarted.loaded()
        assertEquals(circlePictures, shown.ids())
        // The cached pictures also fill pendingItems, not just the shown state.
        assertEquals(circlePictures, restarted.pendingItems.map { it.paintId })
    }
}
