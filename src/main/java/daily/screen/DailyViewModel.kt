/*
 * Turns screen intents into loads. LoadDailyIntent runs LoadDailyDataAction, and CaptureIntent
 * runs DailyLoadCoroutine, each in viewModelScope. Both loads share the loadState guard, so a new
 * load of either kind starts only when loadState is not Loading. The load itself sets loadState
 * back to another value.
 */
package daily.screen

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.viewmodel.LoadState
import kotlinx.coroutines.launch
import app.intent.AppHolder
import splash.CaptureIntent

/**
 * ViewModel for the daily screen.
 */
class DailyViewModel : StateViewModel<DailyUiState>() {
     /**
      * LoadDailyDataAction sets this to the number of raw items fetched before they are converted.
      */
     var totalCount = 0
    @Volatile
    var loadState  = LoadState.Idle

    override fun initialState(): DailyUiState {
        return DailyUiState(emptyList())
    }

    fun handleIntent(intent: AppHolder) {
        when(intent){
            is LoadDailyIntent ->{
                // An intent that arrives while a load is running is dropped, not queued.
                if( loadState != LoadState.Loading){
                    loadState = LoadState.Loading
                    viewModelScope.launch {
                        LoadDailyDataAction(this@DailyViewModel)
                    }
                }
            }
            is CaptureIntent ->{
                if( loadState != LoadState.Loading){
                    loadState = LoadState.Loading
                    viewModelScope.launch {
                        // DailyLoadCoroutine is built with this view model and then called with
                        // the scope of the coroutine just launched.
                        DailyLoadCoroutine(this@DailyViewModel)(this)
                    }
                }
            }
        }
    }
}
