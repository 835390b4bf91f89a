package app.midaren

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.trackPressState(
    state: MutableState<ButtonPressState>
){
    // Each run handles one half of a press, and the caller restarts it on every state change.
    // requireUnconsumed = false also reacts to downs another handler already consumed.
    if (state.value != ButtonPressState.Pressed) {
        awaitFirstDown(requireUnconsumed = false) // 等待按下
        state.value = ButtonPressState.Pressed // 触发Pressed状态（缩放到0.7）
    } else {
        waitForUpOrCancellation() // 等待抬起/取消
        state.value = ButtonPressState.Idle // 恢复原状（缩放到1f）
    }
}
