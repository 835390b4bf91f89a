/*
 * Runs the same paging flow as the gallery loader but for ColorListViewModel: it emits LOADING,
 * fetches 30 items from loadGalleryPageVariant starting at the current list size, appends them to
 * a copy, then reports whether the page was empty.
 */
package app.colorlist

import app.color.tasks.ColorRepository
import kotlinx.coroutines.CoroutineScope

class ColorSyncLoadAction(private val viewModel: ColorListViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.emitUiState(LoadOutcome.LOADING)
        val oldList = ArrayList(viewModel.state.value.dataList)
        val start = oldList.size
        val newList = ColorRepository.loadGalleryPageVariant(30, start)
        viewModel.updateState {
                it.copy(oldList.apply { addAll(newList) })
        }
        viewModel.emitUiState(LoadMoreSuccessResult(newList.isEmpty()))
    }
}
