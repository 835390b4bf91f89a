package gl.filter

import android.animation.ValueAnimator
import android.graphics.Rect

/**
 * One listener for two kinds of animation, chosen by the constructor. type 0 pans a PlanChoice,
 * and type 1 redraws a rounded rectangle.
 */
class AnimationUpdater : ValueAnimator.AnimatorUpdateListener {
    val type: Int
    val px0: Float
    val py0: Float
    val target: Any
    val extra: Any

    constructor(px0: Float, py0: Float, target: FloatPoint, extra: PlanChoice) : super() {
        this.type = 0
        this.px0 = px0
        this.py0 = py0
        this.target = target
        this.extra = extra
    }

    constructor(target: com.google.android.material.search.g12ouph_2, px0: Float, py0: Float, extra: Rect) : super() {
        this.type = 1
        this.target = target
        this.px0 = px0
        this.py0 = py0
        this.extra = extra
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.type) {
            0 -> {
                val value = target as FloatPoint
                val owner = extra as PlanChoice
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
                owner.markerRenderer.moveBy(dx, dy)
                owner.invalidate()
            }
            else -> {
                val helper = target as com.google.android.material.search.g12ouph_2
                val rect = extra as Rect
                val fraction = animation.animatedFraction
                // Interpolates the corner radius from px0 to py0
                val radius = androidx.activity.exbt3ah.pa0afl8(py0, px0, fraction, px0)
                helper.hk5wm.exbt3ah(rect.left, rect.top, rect.right, rect.bottom, radius)
            }
        }
    }
}
