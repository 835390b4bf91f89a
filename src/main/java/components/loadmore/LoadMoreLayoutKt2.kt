/*
 * Builds a vertical lazy grid that asks for more data as the user nears its end. A derived flag
 * compares the grid's position with its item count, and when the flag turns true a launched effect
 * sends LoadState.LoadMore to the shared LoadMoreState. That state also owns the grid state. The
 * grid always ends with a full-width footer from LoadMoreContent, whose callback takes the same
 * handleState path.
 */
package components.loadmore

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

@Composable
fun LoadMoreLayout(
    columns: GridCells,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    layoutState: LoadMoreState,
    threshold: Int = 4,
    content: LazyGridScope.() -> Unit,
) {
    // True once fewer than `threshold` items remain beyond the visible ones.
    val shouldLoadMore = remember {
        // derivedStateOf reruns when layout info or the first index changes but notifies only when
        // the Boolean flips. For example, with 20 items, 6 visible and threshold 4, 20 - 6 - 4 =
        // 10, so the flag turns true once the first visible index reaches 11.
        derivedStateOf {
            val state = layoutState.gridState
            val layoutInfo = state.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // This is the count of visible items, footer included when on screen, not an index.
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.size
            val firstVisibleItemIndex = state.firstVisibleItemIndex

            totalItemsCount > 0 && totalItemsCount - lastVisibleItemIndex - threshold < firstVisibleItemIndex
        }
    }

    val nestedScrollConnection = remember { LoadMoreScrollConnection() }

    // Keyed on the Boolean, so a load fires on each change to true, not on every scroll frame
    // while it stays true.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            layoutState.handleState(LoadState.LoadMore)
        }
    }

    Box(modifier = modifier.nestedScroll(nestedScrollConnection)) {
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier.fillMaxSize(),
            state = layoutState.gridState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            content = {
                content()
                item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { layoutState.LoadMoreContent { layoutState.handleState(LoadState.LoadMore) } }
                )
            }
        )
    }
}
