package app.ellerix.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

inline suspend fun AutoHideEffect(
    config: BottomSheetProperties,
    crossinline onHidden: () -> Unit,
    visible: MutableState<Boolean>
) {
    // Waits config.maxHeight milliseconds, then calls onHidden only if visible is still false.
    delay(config.maxHeight.toLong())
    if (!visible.value) onHidden()
}
