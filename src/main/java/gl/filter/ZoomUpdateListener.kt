/*
 * Runs one animation step of a zoom. The animated progress sets the scale and translation, which
 * are copied to the target and its overlay; then the smooth line is rebuilt and the listener is
 * notified.
 */
package gl.filter

import android.animation.ValueAnimator

class ZoomUpdateListener(
    @JvmField val startScaleX: Float,
    @JvmField val deltaScaleX: Float,
    @JvmField val startScaleY: Float,
    @JvmField val deltaScaleY: Float,
    @JvmField val startX: Float,
    @JvmField val deltaX: Float,
    @JvmField val startY: Float,
    @JvmField val deltaY: Float,
    @JvmField val target: FinalRenderPass
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float, or the cast throws.
        val progress = animation.animatedValue as Float
        
        // Each value moves linearly from start at progress 0 to start − delta at 1; startScaleX 2,
        // deltaScaleX 1 and progress 0.5 give 1.5.
        val currentScaleX = startScaleX - deltaScaleX * progress
        
        val targetX = startX - deltaX * progress
        val targetY = startY - deltaY * progress
        
        // Apply the scale and translation of this step
        target.transform.set(currentScaleX, targetX, targetY)
        
        target.overlayPass.transform.set(currentScaleX, targetX, targetY)
        
        target.updateSmoothLine()
        target.notifyListener()
    }
}
