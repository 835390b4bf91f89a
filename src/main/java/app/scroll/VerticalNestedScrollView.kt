/*
 * Lays out scrollContent with edgeContent stacked below it, using StackedMeasurePolicy, and makes
 * the whole layout scroll vertically through state.scrollState. The layout also joins nested
 * scrolling through state.nestedConnection. Its offset comes from a ScrollOffsetProvider built on
 * the same state. The measure policy writes state.maxOffset during each layout pass.
 */
package app.scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout

import webview.ScrollOffsetProvider

@Composable
fun VerticalNestedScrollView(
    modifier: Modifier = Modifier,
    state: ScrollStateHolder,
    scrollContent: @Composable () -> Unit = {},
    edgeContent: @Composable () -> Unit = {},
) {
    // Both objects are remembered with state as the key, so recompositions reuse them and they are
    // rebuilt only when a different holder is passed.
    val offsetProvider = remember(state) { ScrollOffsetProvider(state, 5) }
    val measurePolicy = remember(state) { StackedMeasurePolicy(state) }
    // The child order matters: the policy treats the first Box (scrollContent) as the one whose
    // height sets maxOffset, and places the second below it.
    Layout(
        content = {
            Box(contentAlignment = Alignment.TopStart) { scrollContent() }
            Box(contentAlignment = Alignment.TopStart) { edgeContent() }
        },
        modifier =
            modifier
                .scrollable(
                    state = state.scrollState,
                    orientation = Orientation.Vertical,
                    reverseDirection = true,
                ).nestedScroll(state.nestedConnection)
                .offset(offsetProvider),
        measurePolicy = measurePolicy,
    )
}
