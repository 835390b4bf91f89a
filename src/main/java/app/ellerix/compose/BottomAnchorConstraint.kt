/*
 * Pins a composable across the full width of its parent and to the parent's bottom, raised by
 * bottomMargin, for use wherever a ConstrainScope lambda is expected.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

internal class BottomAnchorConstraint(
    val bottomMargin: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = bottomMargin)
        }
    }
}
