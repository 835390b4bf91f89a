/*
 * Base view model that keeps its state in a lazily created MutableStateFlow and sends one-off
 * values through a buffered channel exposed as a flow. Subclasses supply initialState, and updates
 * replace the flow's value.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class StateViewModel<S> : ViewModel() {
    /**
     * The flow is created on first access, so initialState runs then and not during construction.
     */
    val stateFlow = lazy { MutableStateFlow(initialState()) }
    val state get() = stateFlow.value

    val effectChannel = Channel<Any>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each sent value to only one collector, unlike a shared flow.
     */
    val uiFlow = effectChannel.receiveAsFlow()
    abstract fun initialState() : S

    fun emitUiState(sUiState: Any) {
        viewModelScope.launch {
            effectChannel.send(sUiState)
        }
    }

    fun updateState(copy: (S) -> S) {
        stateFlow.value.update { copy(stateFlow.value.value) }
    }
    fun setState(state: S) {
        stateFlow.value.update { state }
    }

    // Runs the block in the view model scope; an error it throws is dropped.
    fun launchCatching(context: CoroutineContext, block: suspend () -> Unit) {
        viewModelScope.launch(context) {
            try {
                block()
            } catch (e: Throwable) {
            }
        }
    }
}
