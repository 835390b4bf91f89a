/*
 * Layout callback that stores a node's size and a rect from its parent bounds, moved into its own
 * space and scaled about its centre by inset; if that throws, the rect comes from the stored size
 * via RectOffsetMapper.
 */
package app.ripple

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.unit.IntSize

class BoundsTracker(
    private val boxScope: BoxScope,
    private val sizeState: MutableState<IntSize>,
    private val inset: Float,
    private val boundsState: MutableState<Rect>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Stored first because the fallback path reads sizeState.
        sizeState.value = coordinates.size

        // Falls back to the measured size when the parent bounds can't be computed.
        val bounds = runCatching {
            // E.g. parent bounds (10,20,110,70) at position (10,20) become (0,0,100,50), and inset
            // 0.5 gives (25,12.5,75,37.5).
            mutateRect(coordinates.boundsInParent(), RippleLambda(coordinates, inset, 0)).toRect()
        }.getOrNull()
            ?: mutateRect(
                Rect(0f, 0f, sizeState.value.width.toFloat(), sizeState.value.height.toFloat()),
                RectOffsetMapper(inset)
            ).toRect()

        boundsState.value = bounds
    }
}
