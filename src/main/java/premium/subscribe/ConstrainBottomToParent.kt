/*
 * A reusable constraint block that centres an element horizontally and pins its bottom to the
 * parent.
 */
package premium.subscribe

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstrainBottomToParent(val bottomMargin: Float) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The Float margin becomes dp, so 16f keeps the element 16.dp above the parent's bottom
        // edge.
        scope.bottom.linkTo(
            scope.parent.bottom,
            margin = bottomMargin.dp,
        )
    }
}
