package ixdanor

import app.ads.InterstitialAdTracker
import app.ads.RewardedAdTracker
import com.melnelia.color.view.ColorView
import gl.filter.FinalRenderPass

// Runs one deferred action on the target; taskId selects which one.
public class TaskRunnable(val target: Any, val taskId: Int) : Runnable {
    @Override
    public override fun run() {
        // Each target's type must match its id or the cast throws. The other ids' bodies are in
        // TaskRunnableMovedKinds.kt, out of the build.
        when (taskId) {
            2 -> (target as FinalRenderPass).isAnimating = false
            5 -> (target as ColorView).loadNextPage()
            6 -> {
                target as InterstitialAdTracker
                // A destroyed tracker's retry is skipped silently.
                if (!target.destroyed) {
                    target.reset()
                }
            }
            7 -> {
                target as RewardedAdTracker
                if (!target.destroyed) {
                    target.clear()
                }
            }
        }
    }
}
