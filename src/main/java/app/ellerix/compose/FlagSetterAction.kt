package app.ellerix.compose

import androidx.compose.runtime.MutableState
import app.ellerix.state.StateContent

/**
 * Sets the visibility flag according to [mode], then runs [callback].
 */
class FlagSetterAction(
    val callback: () -> Unit,
    val visibleState: MutableState<Boolean>,
    val mode: Int,
) : () -> Unit {

    constructor(
        visibleState: MutableState<Boolean>,
        callback: () -> Unit,
        mode: Int,
    ) : this(callback, visibleState, mode)

    override fun invoke() {
        // Modes 0, 3 and 4 hide, modes 1, 2, 5, 6 and 7 show, and any other value hides.
        when (mode) {
            0 -> visibleState.value = false
            1 -> visibleState.value = true
            2 -> visibleState.value = true
            3 -> visibleState.value = false
            4 -> visibleState.value = false
            5 -> visibleState.value = true
            6 -> visibleState.value = true
            7 -> visibleState.value = true
            else -> StateContent.reset(visibleState)
        }
        // The callback runs after the flag is written, so it sees the new visibility.
        callback()
    }
}
