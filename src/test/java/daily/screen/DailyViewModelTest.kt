/*
 * Checks DailyViewModel against the local ContentServer. The first page holds forty pictures
 * grouped by month, with today's picture first, and the next page appends ten more. A failed load
 * ends Failed and a retry succeeds, and a cached first page shows before the server answers. Loads
 * finish off the test thread, so loaded() idles the main looper until the state leaves Loading,
 * and effects() drains the effect channel so that each check sees only the effects since the last
 * one.
 */
package daily.screen

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.paint.ColorDataKey
import app.viewmodel.LoadState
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
import splash.CaptureIntent

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DailyViewModelTest {
    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        ContentServer.start()
        // Every test starts without a cached first page; cachedFirstPageShowsOnRestart fills the
        // cache itself.
        ColorDataKey.INSTANCE.mmkv.removeValueForKey("daily_data_cached")
    }

    @After
    fun tearDown() {
        // failing is shared state on ContentServer; resetting it keeps one failure test from
        // breaking the next.
        ContentServer.failing = false
    }

    /**
     * Polls for up to ten seconds, idling the main looper between 5 ms sleeps so work posted there
     * is applied. The final idle runs anything posted after loadState left Loading. If the state
     * is not Loading when called, it returns at once.
     */
    private fun DailyViewModel.loaded() {
        val end = System.currentTimeMillis() + 10_000
        while (loadState == LoadState.Loading) {
            check(System.currentTimeMillis() < end) { "load timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The effects sent so far, in order. */
    private fun DailyViewModel.effects() = buildList {
        // tryReceive gives a failed result once the channel is empty, and getOrNull turns that
        // into null, which ends the loop.
        while (true) add(effectChannel.tryReceive().getOrNull() ?: break)
    }

    @Test
    fun firstPageGroupedByMonthThenNextPage() {
        val viewModel = DailyViewModel()
        viewModel.handleIntent(LoadDailyIntent)
        viewModel.loaded()
        val list = viewModel.state.value.dataList
        val pictures = list.filter { !it.isMonth }
        // Forty pictures on the first page, with month items left out of the count.
        assertEquals(40, pictures.size)
        // Today's picture heads the list; each later month is opened by its month item.
        assertTrue(list[0].isToday)
        // month starts at -1, so a picture that comes after today's but before any month item
        // fails the check.
        var month = -1
        for (item in list.drop(1)) {
            if (item.isMonth) month = item.month else assertEquals(month, item.month)
        }
        // distinct keeps the order of first appearance. The month items must match these months
        // one for one, so every month has exactly one header and no header is empty.
        val monthsOfPictures = pictures.drop(1).map { it.month }.distinct()
        assertEquals(monthsOfPictures, list.filter { it.isMonth }.map { it.month })
        // The first load shows loading and finishes with false; the next-page load below finishes
        // with true and sends no ShowLoading.
        assertEquals(listOf(UiEffect.ShowLoading, UiEffect.LoadFinished(false)), viewModel.effects())

        // The next page starts after the forty: the server's last ten.
        viewModel.handleIntent(CaptureIntent)
        viewModel.loaded()
        // The first page's items stay unchanged at the head, so the next page is appended after
        // them.
        assertEquals(list, viewModel.state.value.dataList.take(list.size))
        // Forty plus the server's last ten gives fifty pictures.
        assertEquals(50, viewModel.state.value.dataList.count { !it.isMonth })
        assertEquals(listOf(UiEffect.LoadFinished(true)), viewModel.effects())
    }

    @Test
    fun failedLoadThenRetry() {
        // Set before the view model exists, so its very first request fails.
        ContentServer.failing = true
        val viewModel = DailyViewModel()
        viewModel.handleIntent(LoadDailyIntent)
        viewModel.loaded()
        assertEquals(LoadState.Failed, viewModel.loadState)
        // last() is used because other effects, such as ShowLoading, may come before the error.
        assertEquals(UiEffect.ShowError, viewModel.effects().last())

        ContentServer.failing = false
        viewModel.handleIntent(LoadDailyIntent)
        viewModel.loaded()
        assertEquals(40, viewModel.state.value.dataList.count { !it.isMonth })
        assertEquals(UiEffect.LoadFinished(false), viewModel.effects().last())
    }

    @Test
    fun cachedFirstPageShowsOnRestart() {
        // One full successful load fills the cache that the restarted view model reads.
        DailyViewModel().apply { handleIntent(LoadDailyIntent) }.loaded()

        ContentServer.failing = true
        val restarted = DailyViewModel()
        restarted.handleIntent(LoadDailyIntent)
        // The cached page is in the state before the server answers.
        assertEquals(40, restarted.state.value.dataList.count { !it.isMonth })
        restarted.loaded()
        // The cached page is shown, yet the server failure still ends the load as Failed.
        assertEquals(LoadState.Failed, restarted.loadState)
    }
}
