/*
 * Centers a composable horizontally by linking both sides to the parent, and places its top below
 * the reference's bottom edge with the given margin as the gap between them.
 */
package app.ellerix.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopToReferenceBottom(private val reference: ConstrainedLayoutReference, private val margin: Dp) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = margin)
        }
    }
}
