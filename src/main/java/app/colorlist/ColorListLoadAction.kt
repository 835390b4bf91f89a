/*
 * Loads the next gallery page of 30 items, offset by the current list size, appends it to a copy
 * of the list, and signals whether the page came back empty.
 */
package app.colorlist

import app.color.tasks.ColorRepository
import kotlinx.coroutines.CoroutineScope

class ColorListLoadAction(private val viewModel: MyGalleryViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.emitUiState(LoadEventType.MORE)
        val oldList = ArrayList(viewModel.state.value.dataList)
        val start = oldList.size
        val newList = ColorRepository.loadGalleryPage(30, start)
        viewModel.updateState {
                it.copy(oldList.apply { addAll(newList) })
        }
        viewModel.emitUiState(LoadMoreSuccessEvent(newList.isEmpty()))
    }
}
