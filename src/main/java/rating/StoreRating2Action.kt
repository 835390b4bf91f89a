package rating

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.ellerix.state.StateContent

class StoreRating2Action(
    private val state: MutableState<*>,
    private val callback: (Int) -> Unit,
) {
    // Waits briefly, resets the state, then reports a rating of 2.
    suspend operator fun invoke() {
        // Suspends for 500 ms without blocking the thread; cancellation here skips both later
        // steps.
        delay(500)
        StateContent.reset(state)
        callback(2)
    }

}
