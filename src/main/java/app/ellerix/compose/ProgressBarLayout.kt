@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import seldafen.AppColors
import com.melnelia.ellerix.R

// ============================================================
// PS: Progress bar ConstraintLayout content: a linear progress bar with an optional marker at a guideline.
// EN: Progress bar ConstraintLayout content: a linear progress bar with an optional marker at a guideline.
// ============================================================
class ProgressBarLayout(

    private val scope: ConstraintLayoutScope,
    /** Callback invoked when the helpers hash of the scope changes */

    private val onLayoutChanged: () -> Unit,
    /** Current progress value [0.0 – 1.0] */

    private val progress: Float,
    /** Recomposition flags passed down from the enclosing composable */

    private val changedFlags: Int,
    /** Whether to show the marker at the guideline */

    private val showMarker: Boolean,
    /** Guideline position as fraction of total width */

    private val markerFraction: Float,
) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset so the value after building the constraints can be
        // compared against the value from the previous layout pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Both references are created on every composition, even when the marker is hidden and the
        // second one goes unused.
        val refs = scope.createRefs(); val barRef = refs.component1(); val markerRef = refs.component2()
        LinearProgressIndicator(
            progress = progress, modifier = with(scope) {
                Modifier.fillMaxWidth().height(dimensionResource(R.dimen.color_progress_stroke_width))
                    .constrainAs(barRef) { bottom.linkTo(parent.bottom) }
            }, color = AppColors.accentColor, trackColor = AppColors.secondaryColor
        )
        if (showMarker) {
            // A new guideline object is created on each composition, so the remembered constraints
            // are rebuilt whenever the guideline compares unequal.
            val guideline = scope.createGuidelineFromStart(markerFraction)
            val constraints = remember(guideline) { ConstrainToGuideline(guideline) }
            gift(with(scope) { Modifier.constrainAs(markerRef, constraints) })
        }
        // A changed helpers hash means guidelines or other helpers differ from the last pass, and
        // the callback lets the enclosing layout remeasure.
        if (scope.helpersHashCode != helpersHashCode) onLayoutChanged()
    }
}
