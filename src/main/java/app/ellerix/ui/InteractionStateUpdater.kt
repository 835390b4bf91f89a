/*
 * A callable that updates two shared flags: kind 0 sets hovered only while neither flag is set,
 * and any other kind sets pressed once and clears hovered.
 */
package app.ellerix.ui

import androidx.compose.runtime.MutableState

class InteractionStateUpdater(
    val pressedState: androidx.compose.runtime.MutableState<Boolean>,
    val hoveredState: MutableState<Boolean>,
    /** 0 = hover, 1 = press */
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            if (!pressedState.value && !hoveredState.value) {
                hoveredState.value = true
            }
        } else {
            // The guard makes repeat calls harmless once pressed is true.
            if (!pressedState.value) {
                pressedState.value = true
                hoveredState.value = false
            }
        }
    }
}
