/*
 * Runs one awaitPressState step inside a pointer input block, changing the press state once per
 * call.
 */
package premium.subscribe

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.midaren.ButtonPressState

suspend fun PointerInputScope.detectPressState(pressState: MutableState<ButtonPressState>) {
    awaitPointerEventScope {
        awaitPressState(pressState)
    }
}
