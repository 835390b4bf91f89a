package daily.screen

import com.melnelia.ellerix.model.DailyData
import app.data.DataRepository
import app.data.Success
import app.viewmodel.LoadState

suspend fun  DailyViewModel.LoadDailyDataAction(viewModel: DailyViewModel) {
    viewModel.sendEffect(UiEffect.ShowLoading)

    // Always fetches the first page of 40 items; later pages are loaded through CaptureIntent.
    val response = DataRepository.instance.fetchList(
        pageSize = 40,
        pageIndex = 0
    )
    if (response is Success){
        // loadState leaves Loading on every outcome, so later intents are accepted again.
        viewModel.loadState = LoadState.Success
        val data = response.data
        if(data.isNotEmpty()){
            // Counts the raw fetched items before DailyData.fetchList converts them.
            viewModel.totalCount = data.size
            val dailyList = DailyData.fetchList(data,true)
            viewModel.setUiState { copy(dataList = dailyList) }
            viewModel.sendEffect(UiEffect.LoadFinished(false))
        }else {
            // An empty first page reports no more data and leaves the list unchanged.
            viewModel.sendEffect(UiEffect.LoadFinished(true))
        }
    }else{
        viewModel.loadState = LoadState.Failed
        viewModel.sendEffect(UiEffect.ShowError)
    }
}
