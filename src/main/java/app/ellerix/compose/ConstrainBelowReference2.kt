/*
 * A constraint lambda that centres a composable horizontally in its parent and places its top
 * below the bottom of the given reference.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class ConstrainBelowReference2(
    private val reference: ConstrainedLayoutReference,
    private val oneShot: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // oneShot is read as dp, so a value of 8f leaves an 8.dp gap below the reference.
            top.linkTo(reference.bottom, oneShot.dp)
        }
    }

}
