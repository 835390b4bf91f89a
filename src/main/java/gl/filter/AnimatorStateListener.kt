package gl.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ui.MainHandler

/**
 * Resets the FinalRenderPass's animation bookkeeping when an animator finishes; mode picks how much
 * view state a cancel must undo.
 */
class AnimatorStateListener(
    val owner: FinalRenderPass,
    val mode: Int
) : AnimatorListenerAdapter() {

    /**
     * Every mode does the same thing on a normal end: drop the pending task and clear the
     * animating flag.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                MainHandler.removeCallbacks(owner.zoomAnimator)
                owner.isAnimating = false
            }

            1 -> {
                MainHandler.removeCallbacks(owner.zoomAnimator)
                owner.isAnimating = false
            }

            else -> {
                MainHandler.removeCallbacks(owner.zoomAnimator)
                owner.isAnimating = false
            }
        }
    }

    /**
     * A cancel clears the same state as an end. (The panel resets that modes 0 and 1 made belong to
     * Material's side sheet; they are in AnimatorStateListenerKinds.kt, out of the build.)
     */
    override fun onAnimationCancel(animation: Animator) {
        MainHandler.removeCallbacks(owner.zoomAnimator)
        owner.isAnimating = false
    }
}
