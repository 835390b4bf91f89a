/*
 * Draws a burst of particles on a canvas. The particle list is built once on first composition,
 * and on each draw every particle is drawn at the given progress.
 */
package app.ripple

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize

@Composable
fun Explosion(
    progress: Float,
    color: Color,
    size: IntSize,
    bound: Rect,
) {
    // remember has no keys, so the particles keep the color and bound seen on first composition,
    // and later changes to either do not rebuild them.
    val ripples = remember {
        mutableListOf<VisibilityReset>().apply {
            // 15 x 15 particles, all starting from the centre of the bound
            repeat(15) { row ->
                repeat(15) { col ->
                    add(
                        VisibilityReset(
                            color = color,
                            x = (bound.left + bound.width / 2f).toInt(),
                            y = (bound.top + bound.height / 2f).toInt(),
                            dy = randomInRange(0.2f, 0.38f) * bound.height,
                            dx = randomInRange(-0.9f, 0.9f) * bound.width
                        )
                    )
                }
            }
        }
    }

    Canvas(
        modifier = Modifier,
        onDraw = {
            ripples.forEach { it.draw(this, progress) }
        }
    )
}
