/*
 * Checks that tapping a category tab scrolls the pager to that page and that PageLoadTracker names
 * the category shown. The tab row and the pager share one PagerState. TabSelectHandler scrolls it
 * from a composition-scoped coroutine, and the tracker's category follows the current page,
 * starting with the first title.
 */
package app.library.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.library.load.TabSelectHandler
import app.tracking.PageLoadTracker
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CategoryTabTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun tabTapScrollsThePagerToItsCategory() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        val titles = listOf("Circles", "Blocks", "Stripes")
        // Assigned during composition, so it is read only after waitForIdle.
        lateinit var pager: PagerState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            pager = rememberPagerState { titles.size }
            Column {
                // rememberCoroutineScope ties the scroll to this composition, so the scroll is
                // cancelled if the content leaves.
                CategoryTab(pager, titles, TabSelectHandler(rememberCoroutineScope(), pager))
                HorizontalPager(pager) { Text("page $it") }
            }
        }
        rule.waitForIdle()
        assertEquals("Circles", PageLoadTracker.category)

        rule.onNodeWithText("Stripes").performClick()
        rule.waitForIdle()
        // "Stripes" is index 2 in titles, so the pager must have landed on page 2.
        assertEquals(2, pager.currentPage)
        rule.onNodeWithText("page 2").assertExists()
        // The shown category is the one timed next.
        assertEquals("Stripes", PageLoadTracker.category)
    }
}
