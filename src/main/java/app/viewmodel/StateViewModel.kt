package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import owtf.ntgeeyp_2

abstract class StateViewModel : ViewModel() {
    val stateFlow = lazy { MutableStateFlow(initialState()) }
    val state = stateFlow.value

    val effectChannel = Channel<BannerWrapper>(Channel.BUFFERED)
    /**
     * Each effect reaches only one collector and is not replayed, unlike state, so one-time
     * banners show once.
     */
    val uiFlow = effectChannel.receiveAsFlow()
    abstract fun initialState() : PremiumState

    fun emitUiState(sUiState: BannerWrapper) {
        // Sends from a coroutine so callers never suspend when the buffer is full.
        viewModelScope.launch {
            effectChannel.send(sUiState)
        }
    }

    fun updateState(copy: (PremiumState) -> PremiumState) {
        stateFlow.value.update { copy(stateFlow.value.value) }
    }
    fun setState(state: PremiumState) {
        // Replaces the state outright without reading the current value.
        stateFlow.value.update { state }
    }

    companion object {
        // Runs the block in the view model scope and falls back to the default error handler if it throws.
        fun launchCatching(viewModel: StateViewModel, context: ntgeeyp_2, block: suspend () -> Unit) {
            viewModel.viewModelScope.launch(context) {
                try {
                    block()
                } catch (e: Throwable) {
                    DialogConfig()()
                }
            }
        }
    }
}
