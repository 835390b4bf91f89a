package app.settings

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Applies anchoring to the [reference] element.
 *
 * @property reference The reference for element anchoring.
 * @property offset Element offset relative to the reference element.
 */
internal class TopOffsetConstraint(
    private val reference: ConstrainedLayoutReference,
    private val offset: Dp
) : Function1<ConstrainScope, Unit> {

    /**
     * Centers the element horizontally in the parent and places its top edge the given offset
     * below the reference's bottom, using the offset as a margin.
     */
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = offset)
        }
    }
}
