/*
 * Pins a composable's bottom edge to its parent's bottom, leaving its other edges free.
 */
package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainBottomToParent: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
