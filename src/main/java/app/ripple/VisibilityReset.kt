/*
 * Holds one explosion particle's fixed random parameters and its mutable drawing state.
 */
package app.ripple

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * One particle of an Explosion: from near (x, y) it drifts dx sideways and rises dy before gravity
 * turns it into a fall, shrinking, within its own share of the burst's progress.
 */
class VisibilityReset(val color: Color, x: Int, y: Int, dy: Float, dx: Float) {
    val originX = x.toFloat()
    val originY = y.toFloat()
    /**
     * The random factor drawn between -0.1 and 0.1 scales dx. For example, dx 100 with a factor of
     * 0.05 shifts the start by 5.
     */
    val offsetX = randomInRange(-0.1f, 0.1f) * dx
    val offsetY = randomInRange(-0.1f, 0.1f) * dy
    val driftX = dx
    val driftY = 2f * dy
    /**
     * gravity is the negative of driftY. With dy 50, driftY is 100 and gravity is -100.
     */
    val gravity = -2f * dy
    val startFraction = randomInRange(0f, 0.14f)
    val endFraction = randomInRange(0.03f, 0.3f)
    val startRadius = dpToPx(randomInRange(2f, 3.5f))
    val endRadius = startRadius / 4
    var x = originX
    var y = originY
    var radius = startRadius
    var alpha = 0f

    fun draw(scope: DrawScope, progress: Float) = RippleLambda(listOf(this), progress, 1)(scope)
}
