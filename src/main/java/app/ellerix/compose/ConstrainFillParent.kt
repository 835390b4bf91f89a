/*
 * Links all four edges to the parent's matching edges, centering the composable within it.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainFillParent: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
