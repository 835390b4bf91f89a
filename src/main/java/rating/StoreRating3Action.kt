package rating

import androidx.compose.runtime.MutableState
import app.ellerix.state.StateContent
import kotlinx.coroutines.delay

/**
 * The delay suspends the caller, so cancelling the coroutine during the wait skips both the reset
 * and the screen change.
 */
suspend fun StoreRating3Action(state: MutableState<Boolean>, setCurrentScreen: (Int) -> Unit) {
    // Waits half a second, updates the state, then switches to screen 3.
    delay(500L)
    StateContent.reset(state)
    setCurrentScreen(3)
}
