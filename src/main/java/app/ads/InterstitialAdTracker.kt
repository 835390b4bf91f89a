package app.ads

import analytics.tracking.AnalyticsLogger
import android.os.Bundle
import app.config.AppConfig
import app.info.AppState
import app.billing2.BillingManager
import app.paint.ColorDataKey
import app.paint.StateHolder
import app.paint.getStateValue
import kotlin.jvm.internal.xbf6mjei
import remote.AdSettings
import flags.BuildFlags
import util.DimenConverter
import mediation.AdManager
import mediation.BannerWrapper
import ixdanor.TaskRunnable

class InterstitialAdTracker : BannerWrapper {
    val instanceId: Int = xbf6mjei.hcrh1++
    var callback: InterstitialListener? = null
    val allowReload: Boolean = true
    val autoClose: Boolean = true
    var displayTime: Long = 0L
    var scene: String? = null
    @Volatile var destroyed: Boolean = false
    var pendingRetry = false
    @Volatile var paused: Boolean = false
    var loadAttempts = 0
    val retryTask = TaskRunnable(this, 6)

    fun load(force: Boolean) {
        if (AdManager.isInterstitialReady()) return
        if (destroyed) return
        pendingRetry = true
        // While paused, only pendingRetry is recorded; onResume does the scheduling.
        if (!force && paused) return
        cancelRetry(false)
        // The first three attempts wait 2000 ms and later ones 10000 ms. loadAttempts is never
        // reset here.
        val delay = if (++loadAttempts <= 3) 2000L else 10000L
        AppConfig.schedule(delay, retryTask)
    }

    fun activate(sceneName: String) {
        // Skipped for new users, shortly after another interstitial, or within 90 s of a rewarded ad
        val counts = BillingManager.initialized ||
                (ColorDataKey.getInt("color_game_opened", 0) <= AdSettings.newUserGameLimit &&
                        Math.abs(System.currentTimeMillis() - AppState.getRunningInfo().installTime) < AdSettings.newUserSeconds * 1000) ||
                (Math.abs(System.currentTimeMillis() - DialogConfig.store().decodeLong("interstitial_display_time", 0L)) < AdSettings.interstitialIntervalSeconds * 1000) ||
                (DialogConfig.store().decodeLong("reward_ad_display_time", 0L).takeIf { it > 0L }?.let { Math.abs(System.currentTimeMillis() - it) < 90_000L } ?: false)
        // Any true term skips the ad. Math.abs also treats a clock set backwards as recent. A
        // stored rewarded time of 0 never blocks, so a user who has not seen a rewarded ad only
        // faces the other checks. Example: with interstitialIntervalSeconds = 30, a show 20 000 ms
        // ago blocks.
        if (counts) return
        this.scene = sceneName
        if (AdManager.isInterstitialReady()) {
            AdManager.markInterstitialActive(instanceId)
            val b = Bundle()
            b.putString("status", "yes")
            b.putString("cause_analysis", sceneName)
            AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_activate")
        } else {
            dismiss()
            val b = Bundle()
            b.putString("status", "none")
            b.putString("cause_analysis", sceneName)
            AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_activate")
        }
    }

    fun dismiss() {
        if (destroyed) return
        cancelRetry(true)
        AdManager.releaseInterstitial(instanceId)
    }

    fun onAdShown(adId: Int) {
        if (!isOwner(adId)) return
        displayTime = System.currentTimeMillis()
        // This feeds the interval check in activate.
        DialogConfig.store().encodeLong("interstitial_display_time", displayTime)
        val count = DialogConfig.store().decodeInt("interstitial_ad_count", 0) +1
        DialogConfig.store().encodeInt("interstitial_ad_count", count)
        if (BuildFlags.isFirstDay) {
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
        // The callback must also be a StateHolder, or the cast throws.
        callback?.let { getStateValue((it as StateHolder).state).pauseTimer() }
    }

    fun onAdClosed(adId: Int, extras: Bundle) {
        if (isOwner(adId)) {
            // If onAdShown never ran for this instance, duration comes out near 0 instead of
            // failing.
            if (displayTime <= 0L) {
                displayTime = System.currentTimeMillis()
            }
            val duration = Math.abs(System.currentTimeMillis() - displayTime)
            val network = extras.getString("net_name")
            val s = scene
            val seconds = DimenConverter.convert(duration)
            if (s != null) {
                val b = Bundle()
                b.putString("cause_analysis", s)
                b.putLong("time", DimenConverter.convert(seconds))
                b.putString("ad_platform", network ?: "")
                AnalyticsLogger.logEventWithBundle(b, "interstitial_ad_finish")
            }
            callback?.let {
                // dismissed is reset before the timer restarts.
                getStateValue((it as StateHolder).state).apply { dismissed = false }.startTimer()
            }
            if (autoClose) dismiss()
        }
        // Written on every close, owned or not, so the interval in activate counts from the last
        // close, not the last show.
        DialogConfig.store().encodeLong("interstitial_display_time", System.currentTimeMillis())
    }

    fun isOwner(adId: Int): Boolean = instanceId == adId

    fun cancelRetry(clearPending: Boolean) {
        if (clearPending) pendingRetry = false
        AppConfig.cancel(retryTask)
    }
}
