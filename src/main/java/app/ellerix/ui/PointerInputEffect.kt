/*
 * Sets the flag true while waiting for the next pointer event, then false once one arrives.
 */
package app.ellerix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.PointerInputEffect(state: MutableState<Boolean>) {
    awaitPointerEventScope {
        state.value = true
        awaitPointerEvent()
        state.value = false
    }
}
