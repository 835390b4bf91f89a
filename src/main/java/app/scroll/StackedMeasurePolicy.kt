package app.scroll

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class StackedMeasurePolicy(
    private val state: ScrollStateHolder,
) : MeasurePolicy {
    // The second child is placed directly below the first; the first child's height bounds the offset.
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult =
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Needs at least two measurables. The layout always takes the maximum width and
            // height.
            val first = measurables[0].measure(constraints)
            // For example, a first child 400 px tall gives maxOffset -400.
            state.maxOffset = -first.height
            first.place(0, 0)
            measurables[1].measure(constraints).place(0, first.height)
        }
}
