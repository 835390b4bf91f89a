package app.ellerix.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ellerix.home.BottomNavTab
import app.paint.FlagSetter
import seldafen.AppTypography
import app.ellerix.ui.StateText

// ============================================================
// PS: Slot holder with two captured values: gift dialog content, bottom bar tab label or key comparison.
// EN: Slot holder with two captured values: gift dialog content, bottom bar tab label or key comparison.
// ============================================================
class ComposeSlot(
    /** Slot kind: 0 = gift dialog content, other composable kinds = bottom bar tab label */
    val kind: Int,
    /** First captured value */
    val first: Any,
    /** Second captured value */
    val second: Any,
) {

    /**
     * PS: Check if the given keys equal the held values.
     * EN: Check if the given keys equal the held values.
     */
    fun matches(
        /** PS: Compared against the first held value. EN: Compared against the first held value. */
        firstKey: Any,
        /** PS: Compared against the second held value. EN: Compared against the second held value. */
        secondKey: Any,
    ): Boolean {
        // Equality uses the key type's equals on each held value in order, so swapping the two
        // keys gives a different result even when both values are present.
        return firstKey == first && secondKey == second
    }

    @Composable
    operator fun invoke() {
        // The kind decides how both held values are cast; a slot built with mismatched values
        // fails with a ClassCastException at composition, not at construction.
        when (kind) {
            0 -> {
                // PS: Gift dialog content: remember the action handler and the dismiss handler for the state.
                // EN: Gift dialog content: remember the action handler and the dismiss handler for the state.
                @Suppress("UNCHECKED_CAST")
                val state = first as MutableState<Boolean>

                @Suppress("UNCHECKED_CAST")
                val onAction = second as () -> Unit

                // Keying on both the state and the handler means a new action lambda rebuilds the
                // confirm handler, while an unchanged pair reuses it across recompositions.
                val onConfirm = remember(state, onAction) {
                    {
                        // FlagSetterAction mode 1: the flag is set (the sheet closes), then the
                        // action runs.
                        state.value = true
                        onAction()
                    }
                }

                // The helper creates the handler and stores it as the remembered value.
                val composer = currentComposer
                // Only the state is checked here, so the dismiss handler is kept across
                // recompositions until a different state object arrives.
                val dismissChanged = composer.changed(state)
                val rememberedDismiss = composer.rememberedValue()
                @Suppress("UNCHECKED_CAST")
                val onDismiss = (if (dismissChanged || rememberedDismiss == Composer.Empty) {
                    FlagSetter(state, 5).also { composer.updateRememberedValue(it) }
                } else {
                    rememberedDismiss
                }) as () -> Unit

                DialogContent(onConfirm, onDismiss)
            }
            else -> {
                // In this branch the first value is the tab and the second the route, the reverse
                // of the order one might expect from the label call.
                val selectedRoute = second as String // PS: Currently selected tab route | EN: Currently selected tab route
                val tab = first as BottomNavTab // PS: The specific tab this slot represents | EN: The specific tab this slot represents
                StateText(
                    text = stringResource(tab.labelRes),
                    enabled = selectedRoute == tab.route,
                    selectedStyle = AppTypography.bottomNavSelectedStyle,
                    normalStyle = AppTypography.bottomNavStyle,
                )
            }
        }
    }
}
