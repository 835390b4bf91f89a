package app.ellerix.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// ============================================================
// PS: Spans the parent width and places the bottom above a reference, with a margin.
// EN: Spans the parent width and places the bottom above a reference, with a margin.
// ============================================================
class ConstrainToBelowReference(
    private val reference: ConstrainedLayoutReference,
    private val margin: Dp,
    ) : (ConstrainScope) -> Unit {
    /**
     * The bottom sits above the reference's top, so a positive margin lifts this item further away
     * from the reference.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Linking start and end to the parent gives the full parent width only if the item's width
        // is set to fill its constraints.
        constrainScope.bottom.linkTo(reference.top, margin = margin)
    }
}
