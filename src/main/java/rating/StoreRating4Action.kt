package rating

import androidx.compose.runtime.MutableState
import app.ellerix.state.StateContent
import kotlinx.coroutines.delay

/**
 * The screen changes only after the reset has run. Cancellation during the delay skips both steps,
 * leaving the state and screen unchanged.
 */
suspend fun StoreRating4Action(state: MutableState<Boolean>, setCurrentScreen: (Int) -> Unit) {
    // Same half-second delay and state update, but ends on screen 4.
    delay(500L)
    StateContent.reset(state)
    setCurrentScreen(4)
}
