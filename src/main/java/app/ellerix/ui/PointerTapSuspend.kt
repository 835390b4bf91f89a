/*
 * Suspends while pointer input runs, calling onTap on each tap and dropping the tap position.
 */
package app.ellerix.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.pointerTapSuspend(
    onTap: () -> Unit,
) {
    detectTapGestures(
        onTap = { onTap() }
    )
}
