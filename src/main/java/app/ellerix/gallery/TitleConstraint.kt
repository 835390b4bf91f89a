/*
 * Supplies a ConstraintLayout constrain block that links only the title's top and start, so its
 * end and bottom stay free and it keeps its own size.
 */
package app.ellerix.gallery

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

/** Places the head's title at the parent's top start, inset by the two margins. */
class TitleConstraint(private val topMargin: Dp, private val startMargin: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, topMargin)
        start.linkTo(parent.start, startMargin)
    }
}
