/*
 * Links all four edges to the parent, centering a constrained child.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope

val ParentLinkConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
