/*
 * Drives a shrinking transition from a ValueAnimator. On each tick, the center moves from the
 * target by a fraction of the delta, and the width and height scale down toward zero. The same
 * values go to both the main transform and the overlay pass before the smoothed line is refreshed
 * and a render is requested.
 */
package gl.filter

import android.animation.ValueAnimator

class MeshAnimationListener(
    private val targetCenterX: Float,
    private val deltaX: Float,
    private val targetCenterY: Float,
    private val deltaY: Float,
    private val initialWidth: Float,
    private val initialHeight: Float,
    private val brushRenderer: BrushRenderer
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val factor = animation.animatedValue as Float

        // With factor 0.5 and an initial width of 200, the center sits halfway to target minus
        // delta and the width is 100. At factor 1, the size is 0.
        val currentCenterX = targetCenterX - factor * deltaX
        val currentCenterY = targetCenterY - factor * deltaY
        val currentWidth = initialWidth - factor * initialWidth
        val currentHeight = initialHeight - factor * initialHeight

        // 更新主图形变换
        brushRenderer.transform.setCenter(currentCenterX, currentCenterY, brushRenderer.viewWidth / 2f, brushRenderer.viewHeight / 2f,false)
        brushRenderer.transform.setSize(currentWidth, currentHeight)

        // 更新覆盖图变换
        brushRenderer.overlayPass.moveCenter(currentCenterX, currentCenterY, brushRenderer.viewWidth / 2f, brushRenderer.viewHeight / 2f, false)
        brushRenderer.overlayPass.resize(currentWidth, currentHeight)
        brushRenderer.updateSmoothLine()
        brushRenderer.requestRender()
    }
}
