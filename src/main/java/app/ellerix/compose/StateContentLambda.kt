/*
 * Chooses which state screen to show from a numeric type, passing each the shared state and the
 * back action.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import app.ellerix.compose.StateContent
import ellerix.mygallery.ui.DeleteDialog
import ellerix.mygallery.ui.ContinueDialog
import ellerix.mygallery.ui.StateScreenContent

class StateContentLambda(
    val state: MutableState<DailyState>,
    val goPrev: () -> Unit,
    val count: Int,
    val type: Int,
) {
    @Composable
    operator fun invoke() {
        // Type 0 shows ContinueDialog, 1 StateContent, 2 DeleteDialog; any other value, such as 3
        // or -1, shows StateScreenContent.
        when(type) {
            0 -> ContinueDialog(state, goPrev)
            1 -> StateContent(state, goPrev)
            2 -> DeleteDialog(state, goPrev)
            else -> StateScreenContent(state, goPrev)
        }
    }
}
