package app.midaren

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Empty events change nothing; state turns false only once no change is pressed.
 */
private suspend fun PointerInputScope.pointerInputLambda(state: MutableState<Boolean>) {
  awaitPointerEventScope {
    while (true) {
      val event = awaitPointerEvent()
      if (event.changes.any { it.pressed }) {
        state.value = true
      } else if (event.changes.any { it.pressed.not() }) {
        state.value = false
      }
    }
  }
}
