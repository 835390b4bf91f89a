/*
 * Checks the library head laid over a nested-scroll view. Its entry calls the callback once, and
 * scrolling the inner list collapses the head until the offset tracked by ScrollStateHolder
 * reaches its maximum. The same holder is given to both the scroll view and the head, which is how
 * the head learns how far the content has moved.
 */
package app.library.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.scroll.ScrollStateHolder
import app.scroll.VerticalNestedScrollView
import holder.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LibraryHeadTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun headEntryOpensAndTheHeadCollapsesAsTheListScrolls() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        val holder = ScrollStateHolder()
        var opened = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Box {
                // The scroll content is a 120 dp spacer and the inner list is 60 rows of 40 dp, so
                // there is far more to scroll than the head can collapse.
                VerticalNestedScrollView(state = holder, scrollContent = { Spacer(Modifier.fillMaxWidth().height(120.dp)) }) {
                    LazyColumn { items(60) { Text("row $it", Modifier.height(40.dp)) } }
                }
                // Placed after the scroll view in the Box, so the head sits on top and its entry
                // is the first clickable node.
                LibraryHead(holder) { opened++ }
            }
        }
        // Before any scroll, the first clickable node is the head's entry.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        rule.waitForIdle()
        assertEquals(1, opened)

        // A 300 px upward drag is meant to use up the whole collapse, so the offset must stop at
        // maxOffset, not go past it.
        rule.onNodeWithText("row 1").performTouchInput { swipeUp(startY = centerY, endY = centerY - 300f) }
        rule.waitForIdle()
        assertEquals(holder.maxOffset, holder.getOffset())
        // A fully collapsed head has fraction exactly 1f.
        assertEquals(1f, holder.fraction.floatValue)
        // The faded head is left out, so its entry can no longer be tapped.
        rule.onAllNodes(hasClickAction()).assertCountEquals(0)
    }
}
