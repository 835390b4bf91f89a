package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

// ============================================================
// PS: Places the bottom on the parent bottom, centered on a vertical guideline.
// EN: Places the bottom on the parent bottom, centered on a vertical guideline.
// ============================================================
class ConstrainToGuideline(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    ) : (ConstrainScope) -> Unit {
    /**
     * Linking both start and end to the same anchor centres the item horizontally on that
     * guideline rather than aligning one edge to it.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom   .linkTo(constrainScope.parent.bottom)
        constrainScope.start    .linkTo(anchor)
        constrainScope.end      .linkTo(anchor)
    }
}
