/*
 * Constraint block that centers an element horizontally in its parent and anchors its bottom to
 * the adjacent reference's top, separated by the given margin, so the element sits above that
 * reference.
 */
package app.completed

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAlignConstraint(
    private val adjacent: ConstrainedLayoutReference,
    private val margin: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(adjacent.top, margin)
        }
    }
}
