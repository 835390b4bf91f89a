/*
 * Implements a one-argument callback whose action is fixed by kind: 0 builds a StateEffect over
 * the shared state, 1 stores a BackgroundStyle in it, 2 stores a Rect sized to a layout, and any
 * other value draws the state's particles into a DrawScope. Each kind casts its argument and the
 * state to the type it expects, so a mismatch throws ClassCastException.
 */
package browser

import android.graphics.Rect

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates

import shapes.Circle
import shapes.Rectangle
import particles.Particle

import effects.StateEffect

import style.BackgroundStyle

// Callback shared by several composables; kind selects what it does with the state.
public class ParticleCanvas(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Any> {
    @Override
    public override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> StateEffect(state, 1)
            1 -> {
                state.value = p1 as BackgroundStyle
                Unit
            }
            2 -> {
                val pos: LayoutCoordinates = p1 as LayoutCoordinates
                // Only the size is kept: a 300×200 layout gives Rect(0, 0, 300, 200), whatever its
                // position.
                state.value = Rect(0, 0, pos.size.width, pos.size.height)
                Unit
            }
            else -> {
                val sc: DrawScope = p1 as DrawScope
                val particles: Iterable<Particle> = state.value as Iterable<Particle>
                particles.forEach { particle ->
                    val drawContext = sc.drawContext
                    val m = drawContext.size
                    // Saved here and restored below so one particle's rotation and scale never
                    // carry over to the next.
                    drawContext.canvas.save()
                    val transform = drawContext.transform
                    val halfWidth = particle.width / 2f
                    // With x = 10 and width = 20, halfWidth is 10 and centerX is 20, so the
                    // rotation pivots on the particle's centre.
                    val centerX = halfWidth + particle.x
                    transform.rotate(
                        particle.rotation,
                        Offset(centerX, particle.height / 2f + particle.y)
                    )
                    // Horizontal scaling pivots on the top edge centre.
                    transform.scale(
                        particle.scaleX, 1f,
                        Offset(centerX, particle.y)
                    )
                    val shape = particle.shape
                    if (shape == Circle) {
                        // Radius is half the width and the centre sits halfWidth below y, so the
                        // circle's top touches y; height is unused.
                        sc.drawCircle(
                            Color(particle.color),
                            halfWidth,
                            Offset(centerX, particle.y + halfWidth)
                        )
                    } else if (shape == Rectangle) {
                        sc.drawRect(
                            Color(particle.color),
                            Offset(particle.x, particle.y),
                            Size(particle.width, particle.height)
                        )
                    }
                    drawContext.canvas.restore()
                    drawContext.size = m
                }
                Unit
            }
        }
    }
}
