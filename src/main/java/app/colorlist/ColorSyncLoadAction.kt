package app.colorlist

import scope.RatingScope
import daily.screen.AppendDataReducer
import app.color.tasks.ColorRepository
import util.ListUtils

class ColorSyncLoadAction(private val viewModel: ColorListViewModel) {

    suspend operator fun invoke(scope: RatingScope) {
        viewModel.emitUiState(LoadOutcome.LOADING)
        val oldList = ListUtils.toArrayList(viewModel.state.value.dataList)
        // The offset is the current list size and the page size is 30. The end is signalled only
        // by an empty page, never by a short one.
        val start = oldList.size
        val newList = ColorRepository.loadGalleryPageVariant(30, start)
        viewModel.updateState(
                AppendDataReducer(
                        oldList = oldList,
                        nevList = newList,
                        2
                )
        )
        viewModel.emitUiState(LoadMoreSuccessResult(isLast = newList.isEmpty()))
    }
}
