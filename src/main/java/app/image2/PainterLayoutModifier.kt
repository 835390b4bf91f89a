/*
 * Measures its content with the incoming constraints and places it at the origin, storing each
 * constraints value in imageState; observeState wraps that state in a ConstraintsStream and hands
 * it to CoroutineLauncher.launch with the painter state.
 */
package app.image2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import core.PainterState
import holder.StateHolders
import launcher.CoroutineLauncher
import observer.StateObserver
import state.ImageStateHolder

/** Records the latest layout constraints and hands them to observers. */
class PainterLayoutModifier : LayoutModifier, StateObserver {
  val imageState: ImageStateHolder = StateHolders.create(initialConstraints)

  override fun observeState(painterState: PainterState): Any? =
    CoroutineLauncher.launch(ConstraintsStream(imageState, 1), painterState)

  override fun MeasureScope.measure(
    measurable: Measurable,
    constraints: Constraints,
  ): MeasureResult {
    // Stored before the child is measured; the child then gets the same constraints, and its size
    // becomes this layout's size.
    imageState.setConstraints(constraints)
    val placeable = measurable.measure(constraints)
    return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
  }
}
