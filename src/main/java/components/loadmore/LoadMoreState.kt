package components.loadmore

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadMoreState(
    private val coroutineScope: CoroutineScope,
    val gridState: LazyGridState,
    val onLoadMoreListener: (LoadState) -> Unit,
) {
    val loadState = mutableStateOf<LoadState>(LoadState.Idle)

    /**
     * Each call launches its own coroutine on Main, so overlapping calls can interleave. A pending
     * `loadMoreNext` still writes `EndOfData` after its delay.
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
     * `LoadMore` stays visible for 3 seconds, then ends at `EndOfData`. Nothing here returns the
     * state to `Idle`.
     */
    private suspend fun loadMoreNext() {
        loadState.value = LoadState.LoadMore
        delay(3_000L)
        loadState.value = LoadState.EndOfData
    }

    private suspend fun loadState() {
        loadState.value = LoadState.Idle
    }
}
