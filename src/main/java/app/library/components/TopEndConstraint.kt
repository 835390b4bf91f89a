/*
 * Pins a ConstraintLayout child to its parent's top and end edges, converting the float margins to
 * dp.
 */
package app.library.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class TopEndConstraint(topMargin: Float, endMargin: Float) : (ConstrainScope) -> Unit {
    private val topMargin: Float = topMargin
    private val endMargin: Float = endMargin

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, topMargin.dp)
        scope.end.linkTo(scope.parent.end, endMargin.dp)
    }
}
