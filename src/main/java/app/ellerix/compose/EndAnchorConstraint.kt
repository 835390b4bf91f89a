/*
 * Anchors a composable to its parent's end edge with endMargin and centres it vertically by
 * linking both its top and bottom to the parent.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function1

private class EndAnchorConstraint(
    val endMargin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            end.linkTo(parent.end, margin = endMargin)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
