package app.settings

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Applies anchoring to the top of the layout parent.
 * The element is below the top using [offset].
 *
 * @property offset Element offset relative to parent.
 */
internal class TopToParentConstraint(
    private val offset: Dp
)  : Function1<ConstrainScope, Unit> {

    /**
     * Linking both start and end to the parent centers the element, and its top sits offset below
     * the parent's top.
     */
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, margin = offset)
        }
    }
}
