/*
 * When invoked in a ConstrainScope, links the element's top and start to its parent's edges using
 * the stored margins.
 */
package gonh

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class TitleConstrainer(
    private val topMargin: Dp,
    private val startMargin: Dp
) : ConstrainScope.() -> Unit {
    override fun ConstrainScope.invoke() {
        top.linkTo(anchor = parent.top, margin = topMargin)
        start.linkTo(anchor = parent.start, margin = startMargin)
    }
}
