/*
 * Acts as a click lambda: it marks blocked when duration is positive, then runs onClick on every
 * call.
 */
package app.ellerix.ui

import androidx.compose.runtime.MutableState

/** A click that blocks further clicks (the flag is reset after [duration]) and runs [onClick]. */
class ClickToggleAction(
    private val duration: Long,
    private val onClick: () -> Unit,
    private val blocked: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // With a duration of zero or below, blocked is left as it was.
        if (duration > 0) blocked.value = true
        onClick()
    }
}
