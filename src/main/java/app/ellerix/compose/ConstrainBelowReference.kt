/*
 * Provides a reusable constrainAs block that centres an item horizontally in its parent and places
 * it below a given reference.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class ConstrainBelowReference(
    private val reference: ConstrainedLayoutReference,
    private val gap: Float
) : (ConstrainScope) -> kotlin.Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // gap is read as dp, so 8f leaves an 8 dp space under the reference's bottom edge.
        scope.top.linkTo(reference.bottom, gap.dp)
    }
}
