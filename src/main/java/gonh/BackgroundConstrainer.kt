/*
 * Constraint block for a ConstraintLayout child: places its top gap dp below the reference's
 * bottom and stretches its start and end to the parent's.
 */
package gonh

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BackgroundConstrainer(
    val reference: ConstrainedLayoutReference,
    val gap: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // gap is a raw dp count, so 8f gives an 8.dp margin.
        scope.top.linkTo(
            anchor = reference.bottom,
            margin = Dp(gap)
        )

        scope.start.linkTo(
            anchor = scope.parent.start
        )

        scope.end.linkTo(
            anchor = scope.parent.end
        )
    }

}
