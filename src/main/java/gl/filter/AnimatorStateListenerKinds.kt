// The cancel modes of gl.filter.AnimatorStateListener, moved here as they stood: modes 0 and 1
// reset the panels of Material's side sheet (an R8-merged library piece). The built listener keeps
// the plain reset; this file stays out of the build (see README).
package gl.filter

import ui.MainHandler

// onAnimationCancel(animation):
        when (mode) {
            // Modes 0 and 1 run the same steps. Any other mode only removes the pending task,
            // clears isAnimating and calls resetState, leaving the panels as they are.
            0 -> {
                // In every mode pendingTask is removed from MainHandler before isAnimating is
                // cleared, and resetState runs last.
                MainHandler.removeCallbacks(owner.pendingTask)
                owner.isAnimating = false
                owner.primaryPanel.reset()
                // The secondary panel's content is reset only while that panel is active.
                if (owner.secondaryPanel.isActive) {
                    owner.secondaryPanel.content.reset()
                }
                // refreshViews runs after both panel resets, so it sees the reset panels.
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
