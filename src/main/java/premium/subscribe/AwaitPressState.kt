/*
 * Moves a shared press state one step per call. When the state is not Pressed, it waits for a
 * pointer down and sets Pressed. When it is Pressed, it waits for release.
 */
package premium.subscribe

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.midaren.ButtonPressState

suspend fun AwaitPointerEventScope.awaitPressState(pressState: MutableState<ButtonPressState>) {
    if (pressState.value != ButtonPressState.Pressed) {
        awaitFirstDown(requireUnconsumed = false)
        pressState.value = ButtonPressState.Pressed
    } else {
        // Idle is set whether the pointer lifted or the gesture was cancelled.
        waitForUpOrCancellation()
        pressState.value = ButtonPressState.Idle
    }
}
