package rating

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.ellerix.state.StateContent

class StoreRating1Action(
    private val state: MutableState<*>,
    private val callback: (Int) -> Unit,
) {

    // Waits briefly, resets the state, then reports a rating of 1.
    suspend operator fun invoke() {
        // Cancelling during this 500 ms delay skips both the reset and the callback.
        delay(500)
        StateContent.reset(state)
        callback(1)
    }

}
