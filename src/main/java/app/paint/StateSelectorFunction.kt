package app.paint

import androidx.compose.runtime.State

import app.completed.CompleteUiState

import com.melnelia.ellerix.library.LibraryState
import com.melnelia.ellerix.main.uistate.MainState

/**
 * Maps a selector to a value derived from the state. Each selector expects a specific state type,
 * and a mismatch throws ClassCastException.
 */
class StateSelectorFunction(
    private val state: State<*>,
    private val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            // true for the first three LoadStatus entries
            0 -> (state.value as ColorUiState).colorState.ordinal in 0..2
            1 -> !(state.value as CompleteUiState).playing
            2 -> when (state.value as MainState) { //列表数据
                is MainState.LoadInitSuccess -> (state.value as MainState.LoadInitSuccess).initBean.categoryList ?: emptyList()
                is MainState.LoadInitFail -> (state.value as MainState.LoadInitFail).initBean?.categoryList ?: emptyList()
                is MainState.SplashCached -> (state.value as MainState.SplashCached).cachedBean.categoryList ?: emptyList()
                else -> emptyList<Any>()
            }
            // Only the list size is returned.
            3 -> (state.value as List<*>).size
            4 -> {
                // Each branch reads dataList from state.value, not libraryState, so both must be
                // the same subtype.
                val libraryState = currentLibraryState(state)
                when (libraryState) {
                    is LibraryState.LoadInitSuccess -> (state.value as LibraryState.LoadInitSuccess).dataList
                    is LibraryState.LoadInitCached  -> (state.value as LibraryState.LoadInitCached).dataList
                    is LibraryState.LoadInitFail    -> (state.value as LibraryState.LoadInitFail).dataList
                    is LibraryState.LoadMoreStart   -> (state.value as LibraryState.LoadMoreStart).dataList
                    is LibraryState.LoadMoreSuccess -> (state.value as LibraryState.LoadMoreSuccess).dataList
                    is LibraryState.LoadMoreFail -> (state.value as LibraryState.LoadMoreFail).dataList
                    else -> emptyList<Any>()
                }
            }

            // There is no else, so this when must list every MainState subtype. Idle counts as
            // loading.
            5 -> when (state.value as MainState) { // load loading
                is MainState.Loading -> true
                is MainState.LoadInitFail -> (state.value as MainState.LoadInitFail).initBean == null
                is MainState.LoadInitSuccess -> false
                is MainState.SplashCached -> false
                is MainState.Idle -> true
            }


            // True only for a failed init with no initBean.
            6 -> when (state.value as MainState) {
                is MainState.LoadInitFail -> (state.value as MainState.LoadInitFail).initBean == null

                else -> false
            }

            else -> (state.value as MainState) == MainState.Idle
        }
    }
}
