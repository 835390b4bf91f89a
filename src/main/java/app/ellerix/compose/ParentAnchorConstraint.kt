/*
 * Anchors a constrained item to the parent's bottom and centres it horizontally.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope

internal val ParentAnchorConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
