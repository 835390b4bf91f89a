package rating

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.ellerix.state.StateContent

class StoreRating5Action(
    private val state: MutableState<*>,
    private val callback: (Int) -> Unit,
) {

    /**
     * Waits briefly, resets the state, then reports a rating of 5.
     */
    suspend operator fun invoke() {
        delay(500)
        // The reset comes first, so the callback only runs once the state is already reset.
        StateContent.reset(state)
        callback(5)
    }

}
