package app.completed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Spans the parent horizontally and fills the space from the bottom of [reference]
 * to the bottom of the parent.
 */
class ConstraintLinkLambda(@JvmField val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        // No width or height is set here, so the default dimension decides whether it fills or
        // centers between anchors.
        it.top.linkTo(reference.bottom)
        it.bottom.linkTo(it.parent.bottom)
    }
}
