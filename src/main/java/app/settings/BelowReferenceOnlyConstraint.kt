package app.settings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Applies anchoring under the [reference] element.
 *
 * @property reference The reference for element anchoring.
 */
internal class BelowReferenceOnlyConstraint(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * Produces the same links as BelowReferenceConstraint: centered horizontally in the parent,
     * with the top flush against the reference's bottom.
     */
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom)
        }
    }
}
