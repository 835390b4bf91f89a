package daily.screen

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.ui.Navigator
import common.ui.gridSpanFull
import common.ui.gridSpanHalf

fun LazyGridScope.DailyGridContent2(
    state: State<DailyUiState>,
    appState: Navigator
) {
    // Reading state.value here makes the grid's items follow the current ui state.
    val uiState = state.value
    uiState.dataList.forEach { data ->
        when {
            data.isToday() -> {
                item(span = gridSpanFull) {
                    DailyItemContent(data,appState)
                }
            }
            data.isMonth() ->{
                item(span = gridSpanHalf) {
                    DailyMonthItem(data)
                }
            }
            else -> {
                item { DailyItemContent(data,appState) }
            }
        }
    }

}
