/*
 * Appends newItems to the held mutable list on each call and returns the state with that same list
 * as dataList.
 */
package daily.screen

import com.melnelia.ellerix.model.DailyData

class AppendDataReducer(
    private val dataList: MutableList<DailyData>,
    private val newItems: List<DailyData>
) : (DailyUiState) -> DailyUiState {
    override fun invoke(state: DailyUiState): DailyUiState {
        dataList.addAll(newItems) // 将新数据添加到现有列表
        return state.copy(dataList = dataList)
    }
}
