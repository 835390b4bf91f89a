package gl.filter

import android.animation.ValueAnimator

/**
 * Pans a FinalRenderPass by an offset as the animation runs. (Type 1, a rounded rectangle of
 * Material's search view, is in AnimationUpdaterKinds.kt, out of the build.)
 */
class AnimationUpdater : ValueAnimator.AnimatorUpdateListener {
    val type: Int
    val px0: Float
    val py0: Float
    val target: Any
    val extra: Any

    constructor(px0: Float, py0: Float, target: FloatPoint, extra: FinalRenderPass) : super() {
        this.type = 0
        this.px0 = px0
        this.py0 = py0
        this.target = target
        this.extra = extra
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.type) {
            0 -> {
                val value = target as FloatPoint
                val owner = extra as FinalRenderPass
                // The animated value scales the full offset (px0, py0). Only the change since the
                // last frame is applied, so the views end up moved by exactly that offset.
                val d = animation.animatedValue as Float
                val x = px0 * d
                val y = d * py0
                val dx = x - value.x
                val dy = y - value.y
                value.x = x
                value.y = y
                owner.transform.translate(dx, dy)
                owner.overlayPass.moveBy(dx, dy)
                owner.requestRender()
            }
        }
    }
}
