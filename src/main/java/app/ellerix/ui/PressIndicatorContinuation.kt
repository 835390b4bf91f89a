/*
 * A pointer-input step that flips a shared button state once per call. From any non-pressed state
 * it waits for a down and marks Pressed; when Pressed it waits for release or cancellation and
 * resets to Idle.
 */
package app.ellerix.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.midaren.ButtonPressState

suspend fun AwaitPointerEventScope.pressIndicatorContinuation(
    buttonState: MutableState<ButtonPressState>
) {
    if (buttonState.value != ButtonPressState.Pressed) {
        // Passing false accepts a down even if another handler already consumed it.
        awaitFirstDown(false)
        buttonState.value = ButtonPressState.Pressed
    } else {
        waitForUpOrCancellation()
        buttonState.value = ButtonPressState.Idle
    }
}
