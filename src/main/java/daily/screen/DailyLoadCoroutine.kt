package daily.screen

import com.melnelia.ellerix.model.DailyData
import com.melnelia.ellerix.model.LibraryData
import kotlinx.coroutines.CoroutineScope
import app.data.DataRepository
import app.data.Success
import util.ListUtils
import viewmodel.LoadStatus

/**
 * Loads the next page, using totalCount as the offset into the repository.
 */
class DailyLoadCoroutine(
    val daily: DailyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        daily.emitUiState(SubscribeType.Loading)
        val initialTotalCount = daily.totalCount
        // Pages hold 40 items
        val initialData = DataRepository.instance.fetchPage(40, initialTotalCount)
        when (initialData) {
            is Success -> {
                val initialDataList = (initialData as Success).data as List<LibraryData>
                daily.loadState = LoadStatus.Success
                // Advancing the offset by the size actually fetched makes the next call request
                // the following page. For example, 40 plus 40 gives 80.
                val initialResult = (daily.totalCount + initialDataList.size)
                daily.totalCount = initialResult
                val initialArrayList = DailyData.fromList(initialDataList, false)
                val initialListUtils = ListUtils
                val initialParams = daily.state.value.dataList
                val initialResList = initialListUtils.copyToArrayList(initialParams)
                val initialExtra = AppendDataReducer(initialResList, initialArrayList, 0)
                daily.updateState(initialExtra)
                val initialDataSize = initialDataList.size
                // A page shorter than 40 items is the last one
                val step2 = if (initialDataSize >= 40) {
                    false
                } else {
                    true
                }
                val finalSubRes = DialogVisibilityEffect(step2)
                daily.emitUiState(finalSubRes)
                return
            }

        }
        // Any result other than Success ends here. totalCount is unchanged, so a retry requests
        // the same offset.
        val initialExtra2 = LoadFailure
        daily.loadState = LoadStatus.Failed
        daily.emitUiState(initialExtra2)
    }
}
