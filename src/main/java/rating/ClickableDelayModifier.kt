package rating

import androidx.compose.runtime.MutableState
import coroutines.DelayHelper
import ui.StateContent

suspend fun ClickableDelayModifier(state: MutableState<Boolean>, setCurrentScreen: (Int) -> Unit) {
    // Waits half a second, updates the state, then switches to screen 3.
    DelayHelper.delay(500L)
    StateContent.updateState(state)
    setCurrentScreen(3)
}
