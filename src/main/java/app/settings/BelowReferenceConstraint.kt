package app.settings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Applies anchoring to the [reference] element.
 *
 * @property reference The reference for element anchoring.
 */
internal class BelowReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * Same links as TopOffsetConstraint but with no margin: centered horizontally, with the top
     * edge flush against the reference's bottom.
     */
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom)
        }
    }
}
