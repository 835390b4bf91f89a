/*
 * Reloads the view model's list from the repository, emitting INIT first, then a success event
 * flagged true when the list is empty.
 */
package app.colorlist

import app.color.tasks.ColorRepository

suspend fun RefreshInProgressColors(viewModel: MyGalleryViewModel) {
    viewModel.emitUiState(LoadEventType.INIT)
    val newList = ColorRepository.loadGalleryPage(30, 0)
    viewModel.updateState {
        it.copy(newList)
    }
    viewModel.emitUiState(LoadInitSuccessEvent(newList.isEmpty()))
}
