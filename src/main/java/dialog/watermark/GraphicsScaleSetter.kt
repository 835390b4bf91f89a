/*
 * Sets a graphics layer's horizontal and vertical scale to one shared value, read from scaleState
 * and converted to Float each time the layer block runs.
 */
package dialog.watermark

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsScaleSetter(
    private val scaleState: State<Number>,
    private val kind: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            else -> {
                scope.scaleX = scaleState.value.toFloat()
                scope.scaleY = scaleState.value.toFloat()
            }
        }
    }
}
