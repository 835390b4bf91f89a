/*
 * Tracks a load-more grid's status across Idle, LoadMore, EndOfData and Error. Each handleState
 * call launches a main-dispatcher coroutine that writes the observable loadState. LoadMore also
 * calls the listener, and finishLoading ends that load.
 */
package components.loadmore

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMoreState(
    private val coroutineScope: CoroutineScope,
    val gridState: LazyGridState,
    val onLoadMoreListener: (LoadState) -> Unit,
) {
    /**
     * Compose state, so composables reading it recompose on each change; starts as Idle.
     */
    val loadState = mutableStateOf<LoadState>(LoadState.Idle)

    /**
     * Each call launches its own coroutine on Main, so overlapping calls can interleave.
     */
    fun handleState(state: LoadState) {
        when (state) {
            LoadState.Idle -> {
                coroutineScope.launch(Dispatchers.Main) { loadState() }
            }

            LoadState.LoadMore -> {
                coroutineScope.launch(Dispatchers.Main) { loadMoreNext() }
            }

            LoadState.EndOfData -> {
                coroutineScope.launch(Dispatchers.Main) { endOfData() }
            }

            LoadState.Error -> {
                coroutineScope.launch(Dispatchers.Main) { loadError() }
            }
        }
    }

    private suspend fun loadError() {
        loadState.value = LoadState.Error
    }

    private suspend fun endOfData() {
        loadState.value = LoadState.EndOfData
    }

    /**
     * `LoadMore` stays visible until the listener's load ends in [finishLoading] or `Error`; after
     * the end nothing more is asked for.
     */
    private suspend fun loadMoreNext() {
        // After EndOfData, LoadMore requests neither change state nor call the listener; only Idle
        // or Error moves it off.
        if (loadState.value == LoadState.EndOfData) return
        // Set before the listener runs, so readers see LoadMore even if the listener returns at
        // once.
        loadState.value = LoadState.LoadMore
        onLoadMoreListener(LoadState.LoadMore)
    }

    /**
     * Passing true stops further loads; passing false returns to Idle so the next threshold
     * crossing loads again.
     */
    fun finishLoading(noMoreData: Boolean) {
        handleState(if (noMoreData) LoadState.EndOfData else LoadState.Idle)
    }

    private suspend fun loadState() {
        loadState.value = LoadState.Idle
    }
}

/**
 * A new instance is built only when a different gridState is passed.
 */
@Composable
fun rememberLoadMoreState(
    coroutineScope: CoroutineScope,
    gridState: LazyGridState,
    onLoadMore: (LoadState) -> Unit,
): LoadMoreState = remember(gridState) { LoadMoreState(coroutineScope, gridState, onLoadMore) }
