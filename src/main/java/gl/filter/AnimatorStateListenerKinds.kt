package gl.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ui.MainHandler

/**
 * Resets the PlanChoice's animation bookkeeping when an animator finishes; mode picks how much
 * view state a cancel must undo.
 */
class AnimatorStateListener(
    val owner: PlanChoice,
    val mode: Int
) : AnimatorListenerAdapter() {

    /**
     * Every mode does the same thing on a normal end: drop the pending task and clear the
     * animating flag.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
            }

            1 -> {
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
            }

            else -> {
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
            }
        }
    }

    /**
     * Cancel leaves views mid-animation, so modes 0 and 1 also reset the panels and refresh before
     * resetState; other modes only clear state.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
                owner.primaryPanel.reset()
                // The secondary panel's content is reset only while that panel is active.
                if (owner.secondaryPanel.isActive) {
                    owner.secondaryPanel.content.reset()
                }
                owner.refreshViews()
                owner.resetState()
            }

            1 -> {
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
                owner.primaryPanel.reset()
                if (owner.secondaryPanel.isActive) {
                    owner.secondaryPanel.content.reset()
                }
                owner.refreshViews()
                owner.resetState()
            }

            else -> {
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
                owner.resetState()
            }
        }
    }
}
