/*
 * Function objects for layout callbacks: one passes a MutableRect to scaleRect with a fixed
 * amount, and the other turns a Dp distance into an upward IntOffset.
 */
package app.ripple

import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class RectOffsetMapper(
    private val shrinkAmount: Float,
) : (MutableRect) -> Unit {
    override fun invoke(rect: MutableRect) {
        rect.scaleRect(shrinkAmount)
    }
}

// Moves content up by the given distance
class RaiseOffset(
    private val distance: Dp,
) : (Density) -> IntOffset {
    /**
     * Converts to pixels under the density, truncates with toInt, then negates because y grows
     * downward.
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(0, -(with(density) { distance.toPx() }.toInt()))
}
