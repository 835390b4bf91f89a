/*
 * Loads the first page of daily entries. It emits ShowLoading, and if the list is still empty it
 * first shows any first page cached by an earlier load. It then fetches page 0 with 40 items,
 * replaces the list, saves the raw beans as JSON, and emits LoadFinished or ShowError.
 */
package daily.screen

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.local.CacheDailyDataToken
import com.melnelia.ellerix.cache.local.LoadStoreCacheDailyDataToken
import com.melnelia.ellerix.model.DailyData
import app.data.DataRepository
import app.data.Success
import app.paint.ColorDataKey
import app.viewmodel.LoadState
import com.google.gson.Gson

/**
 * Only the viewModel parameter is used inside the body.
 */
suspend fun  DailyViewModel.LoadDailyDataAction(viewModel: DailyViewModel) {
    viewModel.emitUiState(UiEffect.ShowLoading)
    // The first page cached by the last load shows at once, until the server answers.
    if (viewModel.state.value.dataList.isEmpty()) {
        // A missing key gives null, and JSON that fails to parse also gives null, so the cached
        // step is skipped.
        val cached: List<ColorBean>? = ColorDataKey.INSTANCE.mmkv.decodeString("daily_data_cached", null)?.let {
            try {
                Gson().fromJson(it, LoadStoreCacheDailyDataToken().type)
            } catch (_: Throwable) {
                null
            }
        }
        if (!cached.isNullOrEmpty()) {
            viewModel.updateState { it.copy(dataList = DailyData.fromList(cached, true)) }
            // Emitting LoadFinished here turns the page to success before the network answers.
            viewModel.emitUiState(UiEffect.LoadFinished(false))
        }
    }

    val response = DataRepository.fetchList(
        pageSize = 40,
        pageIndex = 0
    )
    if (response is Success){
        viewModel.loadState = LoadState.Success
        val data = response.data as List<ColorBean>
        // An empty successful page leaves the current list, cached entries included, as it is, and
        // reports that there is no more data.
        if(data.isNotEmpty()){
            // Counts the raw fetched items before DailyData.fromList converts them.
            viewModel.totalCount = data.size
            val dailyList = DailyData.fromList(data,true)
            // The fetched page replaces the list rather than being appended to it.
            viewModel.updateState { it.copy(dataList = dailyList) }
            ColorDataKey.INSTANCE.mmkv.encode("daily_data_cached", Gson().toJson(data, CacheDailyDataToken().type))
            viewModel.emitUiState(UiEffect.LoadFinished(false))
        }else {
            viewModel.emitUiState(UiEffect.LoadFinished(true))
        }
    }else{
        // Setting Failed lets the next LoadDailyIntent pass the Loading guard, so a retry can
        // start.
        viewModel.loadState = LoadState.Failed
        viewModel.emitUiState(UiEffect.ShowError)
    }
}
