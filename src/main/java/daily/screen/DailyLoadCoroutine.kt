/*
 * Loads the next page of daily colors for DailyViewModel and merges it into the screen state; as a
 * suspend function of CoroutineScope it can serve as a coroutine body. totalCount is the fetch
 * offset and grows by each page's size, so runs move forward through the data. Any result other
 * than Success marks the load Failed and emits ShowError.
 */
package daily.screen

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.model.DailyData
import kotlinx.coroutines.CoroutineScope
import app.data.DataRepository
import app.data.Success
import app.viewmodel.LoadState as LoadStatus

class DailyLoadCoroutine(
    val daily: DailyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Pages hold 40 items
        val initialData = DataRepository.fetchPage(40, daily.totalCount)
        when (initialData) {
            is Success -> {
                val initialDataList = initialData.data as List<ColorBean>
                daily.loadState = LoadStatus.Success
                // This advances the offset for the next call. For example, after two full pages
                // the next fetch starts at 80.
                daily.totalCount += initialDataList.size
                val initialArrayList = DailyData.fromList(initialDataList, false)
                // toMutableList copies the current list, so the reducer appends to a fresh list
                // rather than the one held in state.
                daily.updateState(AppendDataReducer(daily.state.value.dataList.toMutableList(), initialArrayList))
                // A page shorter than 40 items is the last one
                daily.emitUiState(UiEffect.LoadFinished(initialDataList.size < 40))
                return
            }

            else -> {}
        }
        daily.loadState = LoadStatus.Failed
        daily.emitUiState(UiEffect.ShowError)
    }
}
