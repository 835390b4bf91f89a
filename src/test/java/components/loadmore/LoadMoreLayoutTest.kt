/*
 * Drives LoadMoreLayout in a real ComponentActivity. A two-column grid of three items reaches its
 * end on first layout, so one more-data request is made at once. After that, an Error state shows
 * a Retry footer whose tap asks again, and finishLoading(true) turns the state into EndOfData. The
 * request callback records every LoadState passed to it, in order.
 */
package components.loadmore

import android.app.Application
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LoadMoreLayoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun reachingTheEndLoadsMoreAndTheFooterFollows() {
        val requests = ArrayList<LoadState>()
        lateinit var state: LoadMoreState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            state = rememberLoadMoreState(rememberCoroutineScope(), rememberLazyGridState()) { requests.add(it) }
            LoadMoreLayout(GridCells.Fixed(2), layoutState = state) {
                items(3) { Text("picture $it") }
            }
        }
        rule.waitForIdle()
        // Exactly one LoadMore after the first layout; a second entry here would mean the end was
        // reported twice.
        assertEquals(listOf(LoadState.LoadMore), requests)

        state.handleState(LoadState.Error)
        // The text match is a case-insensitive substring, so any footer label that contains retry
        // is found.
        rule.onNodeWithText("Retry", substring = true, ignoreCase = true).performClick()
        rule.waitForIdle()
        assertEquals(listOf(LoadState.LoadMore, LoadState.LoadMore), requests)

        // Passing true ends the state at EndOfData rather than leaving it ready for another load.
        state.finishLoading(true)
        rule.waitForIdle()
        assertEquals(LoadState.EndOfData, state.loadState.value)
    }
}
