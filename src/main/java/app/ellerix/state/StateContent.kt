/*
 * Composes the rating dialog only while the Boolean state is true, and lets callers clear that
 * flag through an untyped state.
 */
package app.ellerix.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.ellerix.compose.FlagSetterAction
import rating.RatingDialogContent

/** The rating dialog over the home screen, shown while its state is true. */
object StateContent {
    @Composable
    fun Content(state: MutableState<Boolean>, onDismiss: () -> Unit, onRating: (Int) -> Unit) {
        if (state.value) {
            // The scope and the rating are remembered inside the if, so they are dropped when the
            // dialog hides. The rating starts again at 0 the next time it shows.
            val scope = rememberCoroutineScope()
            val rating = remember { mutableIntStateOf(0) }
            // The dismiss action is remembered per state and onDismiss, so a new one is made only
            // when either changes.
            Dialog(onDismissRequest = remember(state, onDismiss) { FlagSetterAction(onDismiss, state, 8) }) {
                RatingDialogContent(state, onDismiss, rating, scope, onRating)()
            }
        }
    }

    /**
     * The cast is unchecked, so any MutableState is accepted and gets false written into it.
     */
    @Suppress("UNCHECKED_CAST")
    fun reset(state: MutableState<*>) {
        (state as MutableState<Boolean>).value = false
    }
}
