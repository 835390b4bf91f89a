/*
 * Flips the boolean state and then passes the new value to the callback; for example, false
 * becomes true and onCheckedChange receives true.
 */
package app.ellerix.compose

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val onCheckedChange: (isChecked: Boolean) -> Unit, private val checkedState: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        checkedState.value = !checkedState.value
        onCheckedChange(checkedState.value)
    }
}
