/*
 * Places a composable at the given offset from the parent's start edge, and centers it vertically
 * because top and bottom both link to the parent.
 */
package app.ellerix.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainStartWithOffset(private val offset: Dp) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = offset)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
