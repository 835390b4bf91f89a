/*
 * Reusable ConstraintLayout constraint that pins a composable to its parent's top-end corner with
 * the given top and end margins. Pass an instance wherever a ConstrainScope lambda is expected.
 */
package ellerix.mygallery.ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class TopEndConstraint(private val topMargin : Dp,
                       private val endMargin : Dp) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, topMargin)
            end.linkTo(parent.end, endMargin)
        }
    }
}
