package rating

import androidx.compose.runtime.MutableState
import coroutines.DelayHelper
import ui.StateContent

suspend fun BannerWrapper(state: MutableState<Boolean>, setCurrentScreen: (Int) -> Unit) {
    // Same half-second delay and state update, but ends on screen 4.
    DelayHelper.delay(500L)
    StateContent.updateState(state)
    setCurrentScreen(4)
}
