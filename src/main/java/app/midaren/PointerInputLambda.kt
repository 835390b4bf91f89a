/*
 * Helpers that turn pointer events into state. trackPressState makes one step per call, waiting
 * for a down when idle or an up or cancel when pressed, so the caller must restart it. The private
 * helper loops for as long as its scope lives.
 */
package app.midaren

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun AwaitPointerEventScope.trackPressState(
    state: MutableState<ButtonPressState>
){
    if (state.value != ButtonPressState.Pressed) {
        // Consumed downs also count, so the press is seen even when the clickable has handled the
        // event.
        awaitFirstDown(requireUnconsumed = false) // 等待按下
        state.value = ButtonPressState.Pressed // 触发Pressed状态（缩放到0.7）
    } else {
        waitForUpOrCancellation() // 等待抬起/取消
        state.value = ButtonPressState.Idle // 恢复原状（缩放到1f）
    }
}

private suspend fun PointerInputScope.pointerInputLambda(state: MutableState<Boolean>) {
  awaitPointerEventScope {
    while (true) {
      val event = awaitPointerEvent()
      // Any pressed pointer sets true; false is set only when none is pressed.
      if (event.changes.any { it.pressed }) {
        state.value = true
      } else if (event.changes.any { it.pressed.not() }) {
        state.value = false
      }
    }
  }
}
