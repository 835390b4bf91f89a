package daily.screen

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.model.DailyData
import kotlinx.coroutines.CoroutineScope
import app.data.DataRepository
import app.data.Success
import app.viewmodel.LoadState as LoadStatus

/**
 * Loads the next page, using totalCount as the offset into the repository.
 */
class DailyLoadCoroutine(
    val daily: DailyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val initialTotalCount = daily.totalCount
        // Pages hold 40 items
        val initialData = DataRepository.fetchPage(40, initialTotalCount)
        when (initialData) {
            is Success -> {
                val initialDataList = (initialData as Success).data as List<ColorBean>
                daily.loadState = LoadStatus.Success
                // Advancing the offset by the size actually fetched makes the next call request
                // the following page. For example, 40 plus 40 gives 80.
                val initialResult = (daily.totalCount + initialDataList.size)
                daily.totalCount = initialResult
                val initialArrayList = DailyData.fromList(initialDataList, false)
                val initialParams = daily.state.value.dataList
                val initialResList = initialParams.toMutableList()
                val initialExtra = AppendDataReducer(initialResList, initialArrayList)
                daily.updateState(initialExtra)
                val initialDataSize = initialDataList.size
                // A page shorter than 40 items is the last one
                val step2 = if (initialDataSize >= 40) {
                    false
                } else {
                    true
                }
                val finalSubRes = UiEffect.LoadFinished(step2)
                daily.emitUiState(finalSubRes)
                return
            }

            else -> {}
        }
        // Any result other than Success ends here. totalCount is unchanged, so a retry requests
        // the same offset.
        val initialExtra2 = UiEffect.ShowError
        daily.loadState = LoadStatus.Failed
        daily.emitUiState(initialExtra2)
    }
}
