/*
 * Sizes a layout to the minimum width and height of its constraints without measuring children;
 * for example, 0..300 by 50..200 gives 0 by 50.
 */
package app.image2

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object EmptyMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        return layout(constraints.minWidth, constraints.minHeight, placementBlock = SurfaceContentLambda.placement)
    }
}
