/*
 * Tracks one rewarded ad slot with the same retry scheme as InterstitialAdTracker: queued retries
 * with backoff, gated by destroyed and paused flags set by LifecycleObserverAdapter. request marks
 * this instance active in AdManager or releases it when nothing is ready. Owned callbacks count
 * rewards, log day milestones and notify the callback. Every shown ad also stamps the shared
 * timestamps that delay interstitials.
 */
package app.ads

import analytics.tracking.AnalyticsLogger
import android.os.Bundle
import app.config.AppConfig
import app.paint.ColorDataKey
import ixdanor.TaskRunnable
import mediation.AdManager
import session.SessionState

class RewardedAdTracker {
    val instanceId: Int = AdManager.nextInstanceId++
    var callback: RewardListener? = null
    val allowShow: Boolean = true
    val allowReload: Boolean = true
    var autoShow: Boolean = false
    var scene: String? = null
    @Volatile var destroyed: Boolean = false
    var pendingRetry = false
    var paused: Boolean = false
    /**
     * The first three retries wait 2 s, and every later one waits 10 s.
     */
    var retryCount = 0
    val retryTask = TaskRunnable(this, 7)
    var loading = false
    var rewarded = false

    /**
     * Returns when an ad is already ready or the tracker is destroyed. When paused and not forced,
     * it stops after setting pendingRetry.
     */
    fun load(force: Boolean) {
        if (AdManager.isRewardedReady()) return
        if (destroyed) return
        pendingRetry = true
        if (!force && paused) return
        cancelRetry(false)
        // For example, retryCount 1 to 3 gives 2000 ms, and 4 or more gives 10000 ms.
        val nextDelay = if (++retryCount <= 3) 2000L else 10000L
        AppConfig.schedule(nextDelay, retryTask)
    }

    // A failed load retries on the schedule above.
    fun updateLoading(loading: Boolean) {
        this.loading = loading
        if (!loading) load(false)
    }

    fun updateLoaded(loaded: Boolean) {
        loading = !loaded
    }

    /**
     * Unlike InterstitialAdTracker.record, no frequency or new-user checks apply here, so every
     * request is logged.
     */
    fun request(scene: String) {
        this.scene = scene
        if (AdManager.isRewardedReady()) {
            AdManager.markRewardedActive(instanceId)
            val b = Bundle()
            b.putString("status", "yes")
            b.putString("cause_analysis", scene)
            AnalyticsLogger.logEventWithBundle(b, "rewarded_ad_activate")
        } else {
            // When no ad is ready, a fresh load replaces any queued retry, and the "none"
            // activation is still logged.
            clear()
            val b = Bundle()
            b.putString("status", "none")
            b.putString("cause_analysis", scene)
            AnalyticsLogger.logEventWithBundle(b, "rewarded_ad_activate")
        }
    }

    /**
     * Does nothing once destroyed. Otherwise it cancels the retry, clears pendingRetry, marks
     * loading and releases this id.
     */
    fun clear() {
        if (destroyed) return
        cancelRetry(true)
        loading = true
        AdManager.releaseRewarded(instanceId)
    }

    fun onRewardEarned(adId: Int) {
        if (!isOwner(adId)) return
        // The persisted reward count drives milestones: day one logs at exactly 1, 3 and 5, and
        // within two days at exactly 4 and 6.
        val num = ColorDataKey.INSTANCE.decodeInt("reward_ads_count", 0) +1
        ColorDataKey.INSTANCE.encodeInt("reward_ads_count", num)
        if (SessionState.withinOneDay) {
            when (num) {
                1 -> AnalyticsLogger.logEvent("day1_view_1video")
                3 -> AnalyticsLogger.logEvent("day1_view_3videos")
                5 -> AnalyticsLogger.logEvent("day1_view_5videos")
            }
        }
        if (SessionState.withinTwoDays) {
            when (num) {
                4 -> AnalyticsLogger.logEvent("day2_cumulative_watch_4videos")
                6 -> AnalyticsLogger.logEvent("day2_cumulative_watch_6videos")
            }
        }
        // The "rewarded_ad_display" event is logged when the reward is earned, not when the ad is
        // shown.
        val s = scene
        if (s != null) {
            val b = Bundle()
            b.putString("cause_analysis", s)
            AnalyticsLogger.logEventWithBundle(b, "rewarded_ad_display")
        }
    }

    fun onAdShown(adId: Int) {
        // Only the owner logs the view and notifies the callback.
        if (isOwner(adId)) {
            val s = scene
            if (s != null) {
                val b = Bundle()
                b.putString("cause_analysis", s)
                AnalyticsLogger.logEventWithBundle(b, "rewarded_ad_view")
            }
            callback?.onRewardedShown()
        }
        // Both timestamps are written for any shown ad, owned or not. The interstitial one also
        // delays the next interstitial in InterstitialAdTracker.record.
        ColorDataKey.INSTANCE.encodeLong("reward_ad_display_time", System.currentTimeMillis())
        ColorDataKey.INSTANCE.encodeLong("interstitial_display_time", System.currentTimeMillis())
    }

    /**
     * Matches AdManager ad ids against this tracker's id.
     */
    fun isOwner(adId: Int): Boolean = instanceId == adId

    /**
     * With false, pendingRetry is kept so onResume can restart loading.
     */
    fun cancelRetry(clearPending: Boolean) {
        if (clearPending) pendingRetry = false
        AppConfig.cancel(retryTask)
    }
}
