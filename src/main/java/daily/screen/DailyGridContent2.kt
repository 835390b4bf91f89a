/*
 * Adds one lazy-grid item for each entry in the current dataList, in list order, and picks each
 * item's span from the entry's flags. A today entry becomes a full-width DailyHead, a month entry
 * becomes a half-span month item, and any other entry takes the default single cell.
 */
package daily.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.ellerix.ui.IndexedLambda.Companion.gridSpanFull
import app.ellerix.ui.IndexedLambda.Companion.gridSpanHalf
import app.ui.Navigator
import gonh.DailyHead
import gonh.DailyMonth as DailyMonthItem

fun LazyGridScope.DailyGridContent2(
    state: State<DailyUiState>,
    appState: Navigator
) {
    // The value is read here, so this builder runs again with the new list when the state changes.
    val uiState = state.value
    uiState.dataList.forEach { data ->
        when {
            // isToday is checked first, so an entry flagged as both today and month is drawn as
            // the full-width head.
            data.isToday -> {
                item(span = gridSpanFull as LazyGridItemSpanScope.() -> GridItemSpan) {
                    DailyHead(data, DailyPickHandler(appState, 1))
                }
            }
            data.isMonth ->{
                item(span = gridSpanHalf as LazyGridItemSpanScope.() -> GridItemSpan) {
                    DailyMonthItem(data)
                }
            }
            else -> {
                item { DailyItemContent(data,appState) }
            }
        }
    }

}
