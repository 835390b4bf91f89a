/*
 * Supplies a reusable constraint block that centers an element horizontally in its parent.
 */
package ellerix.mygallery.ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintLambda(
    private val refer1: ConstrainedLayoutReference,
    private val dp: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // Keeps the element below refer1, separated by the dp margin.
        top.linkTo(refer1.bottom, margin = dp)
    }
}
