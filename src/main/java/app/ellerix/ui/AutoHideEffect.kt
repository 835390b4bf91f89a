package app.ellerix.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

inline suspend fun AutoHideEffect(
    config: BottomSheetProperties,
    crossinline onHidden: () -> Unit,
    visible: MutableState<Boolean>
) {
    // Waits config.animationDurationMillis, then calls onHidden only if visible is still false.
    delay(config.animationDurationMillis.toLong())
    if (!visible.value) onHidden()
}
