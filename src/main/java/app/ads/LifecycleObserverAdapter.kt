/*
 * Maps an owner's lifecycle onto an ad tracker. Create clears destroyed and registers the tracker
 * with AdManager. Destroy sets destroyed, drops any retry and pending load, and unregisters it.
 * Pause sets paused and cancels the queued retry but keeps pendingRetry. Resume clears paused and
 * calls load again if a retry was pending.
 */
package app.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import mediation.AdManager

// kind 0 wraps an InterstitialAdTracker, any other kind a RewardedAdTracker
class LifecycleObserverAdapter(
    val kind: Int,
    val target: Any
) : DefaultLifecycleObserver {
    /**
     * Always true, so registration and the destroy-time cleanup always run.
     */
    val forwardEvents: Boolean = true

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                // A target of another kind is skipped (Navigator passes its BannerListener here).
                val t = target as? InterstitialAdTracker ?: return
                t.destroyed = false
                if (forwardEvents) AdManager.registerInterstitial(t)
            }
            else -> {
                // This cast is unchecked: any kind other than 0 with a target that is not a
                // RewardedAdTracker throws ClassCastException.
                val t = target as RewardedAdTracker
                t.destroyed = false
                if (forwardEvents) AdManager.registerRewarded(t)
            }
        }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val t = target as? InterstitialAdTracker ?: return
                // Setting destroyed first makes any later load or reset call return at once.
                t.destroyed = true
                if (forwardEvents) {
                    t.cancelRetry(true)
                    AdManager.unregisterInterstitial(t)
                }
            }
            else -> {
                val t = target as RewardedAdTracker
                t.destroyed = true
                if (forwardEvents) {
                    t.cancelRetry(true)
                    AdManager.unregisterRewarded(t)
                }
            }
        }
    }
    override fun onPause(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val t = target as? InterstitialAdTracker ?: return
                t.paused = true
                // pendingRetry is kept so onResume can restart the interrupted retry.
                t.cancelRetry(false)
            }
            else -> {
                val t = target as RewardedAdTracker
                t.paused = true
                t.cancelRetry(false)
            }
        }
    }
    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val t = target as? InterstitialAdTracker ?: return
                // paused must be cleared before load, which otherwise returns early on its paused
                // check.
                t.paused = false
                if (t.pendingRetry) t.load(false)
            }
            else -> {
                val t = target as RewardedAdTracker
                t.paused = false
                if (t.pendingRetry) t.load(false)
            }
        }
    }
}
