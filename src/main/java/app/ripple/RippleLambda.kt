/*
 * Does one of two jobs, chosen by kind. With kind 0, it casts source to LayoutCoordinates and
 * edits a MutableRect. With any other kind, it casts source to a particle list, updates each
 * particle for progress and draws it into a DrawScope. The caller must pass source and target
 * types that match kind, or the casts throw.
 */
package app.ripple

import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class RippleLambda(
    private val source: Any,
    private val progress: Float,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(target: Any) {
        when (kind) {
            0 -> {
                // Moves the rect from parent space into the node's own space, then scales it around its centre.
                val r = target as MutableRect
                val s = source as LayoutCoordinates
                val position = s.positionInParent()
                val offsetX = -(position.x)
                val offsetY = -(position.y)
                r.left += offsetX
                r.top += offsetY
                r.right += offsetX
                r.bottom += offsetY
                // progress is the scale factor here: a 100-wide rect with progress 0.5 ends up 50
                // wide, centred where it was.
                r.scaleRect(progress)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val s = source as List<VisibilityReset>
                val r = target as DrawScope
                s.forEach { particle ->
                    when {
                        // Before its window starts, a particle is hidden, and its position and
                        // radius stay as last set.
                        progress < particle.startFraction ->
                            particle.alpha = 0f
                        // Also hidden once progress passes 1 - endFraction. E.g. start 0.1 and end
                        // 0.2 give a window of 0.1..0.8, and progress 0.5 then gives life 0.4/0.7
                        // ≈ 0.571.
                        progress > 1f - particle.endFraction ->
                            particle.alpha = 0f
                        else -> {
                            // Progress of this particle within its own active window, 0..1.
                            val life = (progress - particle.startFraction) /
                                (1f - particle.endFraction - particle.startFraction)
                            // Fully visible until 70% of its life, then fades out linearly.
                            particle.alpha = if (life < 0.7f) 1f else 1f - (life - 0.7f) / 0.3f
                            particle.radius = (particle.endRadius - particle.startRadius) * life + particle.startRadius
                            // Vertical motion: initial speed plus gravity over the scaled time.
                            val time = life * 1.4f
                            // Fall grows with time squared. Subtracting it lowers y, which in
                            // Compose draw space moves the particle upward.
                            val fall = (Math.pow(time.toDouble(), 2.0) * (particle.gravity * 0.5) +
                                particle.driftY * time).toFloat()
                            particle.y = particle.originY + particle.offsetY - fall
                            particle.x = particle.driftX * life + (particle.originX + particle.offsetX)
                        }
                    }
                    // Only visible particles are drawn. Their color's own alpha is multiplied by
                    // the computed fade.
                    if (particle.alpha > 0f) {
                        val center = Offset(particle.x, particle.y)
                        r.drawCircle(
                            color = particle.color,
                            radius = particle.radius,
                            center = center,
                            alpha = particle.color.alpha * particle.alpha
                        )
                    }
                }
            }
        }
    }
}
