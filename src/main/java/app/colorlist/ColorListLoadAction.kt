package app.colorlist

import scope.RatingScope
import daily.screen.AppendDataReducer
import app.color.tasks.ColorRepository
import util.ListUtils

class ColorListLoadAction(private val viewModel: MyGalleryViewModel) {

    suspend operator fun invoke(scope: RatingScope) {
        viewModel.emitUiState(LoadEventType.MORE)
        val oldList = ListUtils.toArrayList(viewModel.state.value.dataList)
        // The current list size is the offset for the next 30 items. Only an empty page marks the
        // end, so a short page triggers one more request.
        val start = oldList.size
        val newList = ColorRepository.loadGalleryPage(30, start)
        viewModel.updateState(
                AppendDataReducer(
                        oldList = oldList,
                        nevList = newList,
                        1
                )
        )
        viewModel.emitUiState(LoadMoreSuccessEvent(isLast = newList.isEmpty()))
    }
}
