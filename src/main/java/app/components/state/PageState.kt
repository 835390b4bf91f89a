/*
 * Holds a page's load state in Compose state, so any composable reading it recomposes when a
 * setter changes it.
 */
package app.components.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class PageState internal constructor(initial: LoadState) {

    val state: MutableState<LoadState> = mutableStateOf(initial)

    fun setSuccess() {
        state.value = LoadState.Success
    }

    fun setLoading() {
        state.value = LoadState.Loading
    }

    fun setEmpty() {
        state.value = LoadState.Empty
    }

    fun setError() {
        state.value = LoadState.Error
    }

    companion object {
        /**
         * Saves just the enum constant's name; restore rebuilds it with valueOf, which throws if
         * the saved name matches no LoadState constant.
         */
        val PageStateSaver: Saver<PageState, *> = Saver(
            save = { pageState -> pageState.state.value.name },
            restore = { name ->
                PageState(LoadState.valueOf(name))
            }
        )
    }
}
