/*
 * A function object that reads one Compose State and derives a single value from it, chosen by an
 * integer selector fixed at construction. Each call casts state.value to the type that its
 * selector expects. Pairing a selector with a state of another type therefore throws
 * ClassCastException. Selectors 0, 1, 5 and 6 and the fallback give Booleans, 2 gives a category
 * list, 3 gives a size and 4 gives a dataList.
 */
package app.paint

import androidx.compose.runtime.State

import app.completed.CompleteUiState

import app.library.load.LibraryState
import app.library.load.LoadInitCached
import app.library.load.LoadMoreFail
import app.library.load.LoadMoreStart
import app.library.load.LoadMoreSuccess
import app.viewmodel.PremiumState
import splash.MainStateLoadInitFail
import splash.SplashCached
import splash.SplashInit
import splash.MainStateIdle
import splash.MainStateLoading

class StateSelectorFunction(
    private val state: State<*>,
    private val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any selector outside 0 to 6 falls to the last branch, which is true only when the state
        // equals MainStateIdle.
        return when (selector) {
            // true for the first three LoadStatus entries
            0 -> (state.value as ColorUiState).colorState.ordinal in 0..2
            // True while the completed screen is not playing.
            1 -> !(state.value as CompleteUiState).playing
            // Only the three states that hold initData yield categories. A null list or any other
            // state gives an empty list.
            2 -> when (state.value as PremiumState) { //列表数据
                is SplashInit -> (state.value as SplashInit).initData.categoryList ?: emptyList()
                is MainStateLoadInitFail -> (state.value as MainStateLoadInitFail).initData?.categoryList ?: emptyList()
                is SplashCached -> (state.value as SplashCached).initData.categoryList ?: emptyList()
                else -> emptyList<Any>()
            }
            // The state must hold a List, and its element count is returned.
            3 -> (state.value as List<*>).size
            4 -> {
                val libraryState = state.value as LibraryState
                // This when has no else, so these four cases cover LibraryState, and each one
                // returns its dataList.
                when (libraryState) {
                    is LoadInitCached  -> (state.value as LoadInitCached).dataList
                    is LoadMoreStart   -> (state.value as LoadMoreStart).dataList
                    is LoadMoreSuccess -> (state.value as LoadMoreSuccess).dataList
                    is LoadMoreFail -> (state.value as LoadMoreFail).dataList
                }
            }

            // Idle counts as loading, and so does the loading splash (the else).
            5 -> when (state.value as PremiumState) { // load loading
                is MainStateLoading -> true
                is MainStateLoadInitFail -> (state.value as MainStateLoadInitFail).initData == null
                is SplashInit -> false
                is SplashCached -> false
                is MainStateIdle -> true
                else -> true
            }


            // True only when the init load failed without any initData. Every other state gives
            // false.
            6 -> when (state.value as PremiumState) {
                is MainStateLoadInitFail -> (state.value as MainStateLoadInitFail).initData == null

                else -> false
            }

            else -> (state.value as PremiumState) == MainStateIdle
        }
    }
}
