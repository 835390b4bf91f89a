/*
 * Centers a composable horizontally by linking both sides to the parent, and places its bottom
 * above the reference's top edge with the given margin as the gap between them.
 */
package app.ellerix.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomToReferenceTop(private val reference: ConstrainedLayoutReference, private val margin: Dp) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(reference.top, margin = margin)
        }
    }
}
