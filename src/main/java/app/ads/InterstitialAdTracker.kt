/*
 * Tracks one interstitial slot for AdManager. It schedules retried loads with a growing delay,
 * decides whether a requested show goes ahead, and logs activation, display and finish analytics.
 * The destroyed and paused flags are set from outside by LifecycleObserverAdapter and gate every
 * load. AdManager callbacks carry an ad id, and only ids equal to instanceId act on this tracker.
 * Timestamps and counters persisted in ColorDataKey are shared with RewardedAdTracker and feed the
 * skip checks in record.
 */
package app.ads

import analytics.tracking.AnalyticsLogger
import android.os.Bundle
import app.config.AppConfig
import app.info.AppState
import app.billing2.BillingManager
import app.paint.ColorDataKey
import convert.normalizeDuration
import remote.AdSettings
import session.SessionState
import mediation.AdManager
import ixdanor.TaskRunnable

class InterstitialAdTracker {
    /**
     * Takes the current AdManager.nextInstanceId and advances it, so each tracker gets its own id
     * for isOwner.
     */
    val instanceId: Int = AdManager.nextInstanceId++
    var callback: InterstitialListener? = null
    val allowReload: Boolean = true
    val autoClose: Boolean = true
    var displayTime: Long = 0L
    var scene: String? = null
    /**
     * Set by the lifecycle adapter; while true, load and reset return at once.
     */
    @Volatile var destroyed: Boolean = false
    /**
     * Set when a load is wanted. It survives a pause, so onResume can call load again, and is
     * cleared only by cancelRetry(true).
     */
    var pendingRetry = false
    @Volatile var paused: Boolean = false
    /**
     * Counts calls to load that reach scheduling: the first three wait 2 s, and every later one
     * waits 10 s.
     */
    var loadAttempts = 0
    /**
     * The same runnable is always scheduled and cancelled through AppConfig, so cancelling it
     * removes any queued run.
     */
    val retryTask = TaskRunnable(this, 6)
    var loading = false

    /**
     * Does not load directly; it queues retryTask. When paused and not forced, it stops after
     * setting pendingRetry, leaving the restart to onResume.
     */
    fun load(force: Boolean) {
        if (AdManager.isInterstitialReady()) return
        if (destroyed) return
        pendingRetry = true
        if (!force && paused) return
        // Cancels first so at most one retry is queued, keeping pendingRetry set.
        cancelRetry(false)
        // For example, the 1st, 2nd and 3rd calls give 2000 ms; the 4th gives 10000 ms.
        val delay = if (++loadAttempts <= 3) 2000L else 10000L
        AppConfig.schedule(delay, retryTask)
    }

    // A failed load retries on the schedule above.
    fun updateLoading(loading: Boolean) {
        this.loading = loading
        if (!loading) load(false)
    }

    /**
     * A false value marks the tracker as loading again without queuing a retry.
     */
    fun updateLoaded(loaded: Boolean) {
        loading = !loaded
    }

    /**
     * Besides the checks listed below, it also returns early whenever BillingManager.initialized
     * is true.
     */
    fun record(sceneName: String) {
        // Skipped for new users, shortly after another interstitial, or within 90 s of a rewarded ad
        val counts = BillingManager.initialized ||
                (ColorDataKey.INSTANCE.decodeInt("color_game_opened", 0) <= AdSettings.newUserGameLimit &&
                        Math.abs(System.currentTimeMillis() - AppState.getRunningInfo().installTime) < AdSettings.newUserSeconds * 1000) ||
                (Math.abs(System.currentTimeMillis() - ColorDataKey.INSTANCE.decodeLong("interstitial_display_time", 0L)) < AdSettings.interstitialIntervalSeconds * 1000) ||
                (ColorDataKey.INSTANCE.decodeLong("reward_ad_display_time", 0L).takeIf { it > 0L }?.let { Math.abs(System.currentTimeMillis() - it) < 90_000L } ?: false)
        // When counts is true, nothing is logged and the stored scene keeps its previous value.
        if (counts) return
        this.scene = sceneName
        // Marking this id active lets the later show and close callbacks pass isOwner. With no ad
        // ready, reset releases the slot, and a "none" activation is logged.
        if (AdManager.isInterstitialReady()) {
            AdManager.markInterstitialActive(instanceId)
            val b = Bundle()
            b.putString("status", "yes")
            b.putString("cause_analysis", sceneName)
            AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_activate")
        } else {
            reset()
            val b = Bundle()
            b.putString("status", "none")
            b.putString("cause_analysis", sceneName)
            AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_activate")
        }
    }

    /**
     * Clears any queued retry and pending flag, marks loading and releases this id in AdManager.
     */
    fun reset() {
        if (destroyed) return
        cancelRetry(true)
        loading = true
        AdManager.releaseInterstitial(instanceId)
    }

    fun onAdShown(adId: Int) {
        if (!isOwner(adId)) return
        // Kept so onAdClosed can measure how long the ad was on screen.
        displayTime = System.currentTimeMillis()
        // This feeds the interval check in record.
        ColorDataKey.INSTANCE.encodeLong("interstitial_display_time", displayTime)
        // The count is persisted across sessions. Day-one events fire only at exactly 1, 2, 3 and
        // 5, so a 4th show logs nothing.
        val count = ColorDataKey.INSTANCE.decodeInt("interstitial_ad_count", 0) +1
        ColorDataKey.INSTANCE.encodeInt("interstitial_ad_count", count)
        if (SessionState.withinOneDay) {
            when (count) {
                1 -> AnalyticsLogger.logEvent("day1_watch_1interstitial")
                2 -> AnalyticsLogger.logEvent("day1_watch_2interstitials")
                3 -> AnalyticsLogger.logEvent("day1_watch_3interstitials")
                5 -> AnalyticsLogger.logEvent("day1_watch_5interstitials")
            }
        }
        val s = scene
        if (s != null) {
            val b = Bundle()
            b.putString("cause_analysis", s)
            AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_display")
        }
        callback?.onAdShown()
    }

    fun onAdClosed(adId: Int, extras: Bundle) {
        if (isOwner(adId)) {
            // If no owned show was recorded, displayTime is set to now, so the measured duration
            // is near zero.
            if (displayTime <= 0L) {
                displayTime = System.currentTimeMillis()
            }
            // abs keeps the duration positive if the clock moved backwards.
            val duration = Math.abs(System.currentTimeMillis() - displayTime)
            val network = extras.getString("net_name")
            val s = scene
            if (s != null) {
                val b = Bundle()
                b.putString("cause_analysis", s)
                b.putLong("time", duration.normalizeDuration())
                b.putString("ad_platform", network ?: "")
                AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_finish")
            }
            callback?.onAdClosed()
            // autoClose is always true, so every owned close releases the slot.
            if (autoClose) reset()
        }
        // Written on every close, owned or not, so the interval in record counts from the last
        // close, not the last show.
        ColorDataKey.INSTANCE.encodeLong("interstitial_display_time", System.currentTimeMillis())
    }

    fun isOwner(adId: Int): Boolean = instanceId == adId

    /**
     * With false, pendingRetry is kept, which is how a pause stops the timer but still lets
     * onResume restart loading.
     */
    fun cancelRetry(clearPending: Boolean) {
        if (clearPending) pendingRetry = false
        AppConfig.cancel(retryTask)
    }
}
