/*
 * Receives every rewarded ad callback and revenue event from the mediation SDK and relays each one
 * to every tracker still reachable in the softly held listeners list, locking that list for the
 * whole iteration. A tracker acts only when its isOwner accepts loadCode for load events or
 * showCode for display events. The reward reaches a tracker in two steps: onUserRewarded sets its
 * rewarded flag, then onAdHidden reads that flag and calls callback.onRewarded before
 * callback.onClosed. Some steps, including updateLoaded, the retry reset and the stored display
 * times, run on every live tracker whether or not it is the owner.
 */
package ads.listeners

import android.os.Bundle

import adinfo.logRevenue
import adinfo.toAdBundle
import adinfo.toErrorBundle
import analytics.tracking.AnalyticsLogger
import app.ads.RewardedAdTracker
import app.paint.ColorDataKey

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

import java.lang.ref.SoftReference

/**
 * Single receiver for every rewarded ad callback and revenue event, fanned out to each registered
 * tracker. References already cleared are skipped.
 */
object RewardedAdRelay : MaxRewardedAdListener, MaxAdRevenueListener {

    // Registered rewarded ad observers, held softly so they can be collected
    @JvmField
    val listeners = ArrayList<SoftReference<RewardedAdTracker>>()

    /**
     * An event only acts on a controller whose isOwner accepts this value. loadCode covers the
     * load events and showCode covers the display events, so the two can point at different
     * controllers.
     */
    @JvmField
    var loadCode: Int = 10000
    /**
     * Starts at the same 10000 as loadCode, so until one is reassigned load and show events reach
     * the same owner.
     */
    @JvmField
    var showCode: Int = 10000

    override fun onAdLoaded(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxAd.toAdBundle()
                    if (isOwner(loadCode)) {
                        Bundle().apply {
                            putString("status", "true")
                        }.let { AnalyticsLogger.logEventWithBundle(it, "rewarded_ad_preload") }
                    }
                    // These two lines sit outside the owner check, so every live tracker is marked
                    // loaded and has retryCount reset when any rewarded ad loads.
                    updateLoaded(true)
                    retryCount = 0
                }
            }
        }
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxError.toErrorBundle()
                    if (isOwner(loadCode)) {
                        Bundle().apply {
                            putString("status", "false")
                        }.let { AnalyticsLogger.logEventWithBundle(it, "rewarded_ad_preload") }
                        // updateLoading(false) runs only for the owner and only while its loading
                        // flag is still true.
                        if (loading) {
                            updateLoading(false)
                        }
                    }
                }
            }
        }
    }

    override fun onAdDisplayFailed(
        maxAd: MaxAd,
        maxError: MaxError,
    ) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxError.toErrorBundle()
                    // No analytics here; a display failure only ends the owner's loading state.
                    if (isOwner(showCode) && loading) {
                        updateLoading(false)
                    }
                }
            }
        }
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxAd.toAdBundle()
                    // Each tracker receives showCode and decides in onAdShown whether this display
                    // is its own.
                    onAdShown(showCode)
                }
            }
        }
    }

    override fun onAdHidden(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxAd.toAdBundle()
                    if (isOwner(showCode)) {
                        // Example: if onUserRewarded ran for this ad, callback.onRewarded fires
                        // and then onClosed. If the user closed early, only onClosed fires.
                        if (rewarded) {
                            callback?.onRewarded()
                        }
                        // The flag is reset on every owner hide, so a reward granted for one ad
                        // cannot carry over to the next.
                        rewarded = false
                        callback?.onClosed()
                        // When allowReload is set, the next ad starts loading as soon as the
                        // current one closes.
                        if (allowReload) {
                            clear()
                        }
                    }
                    // Both timestamps are written for every live tracker on every hide, outside
                    // the owner check, so the interstitial display time also moves when a rewarded
                    // ad closes.
                    ColorDataKey.INSTANCE.encodeLong("reward_ad_display_time", System.currentTimeMillis())
                    ColorDataKey.INSTANCE.encodeLong("interstitial_display_time", System.currentTimeMillis())
                }
            }
        }
    }

    override fun onUserRewarded(
        maxAd: MaxAd,
        maxReward: MaxReward,
    ) {
        // The reward label and amount go only into the ad bundle. The per-tracker event below
        // carries the cause_analysis value alone.
        maxAd.toAdBundle().apply {
            putString("label", maxReward.label)
            putInt("amount", maxReward.amount)
        }
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    if (isOwner(showCode)) {
                        // rewarded is set only here and read only in onAdHidden. If a hide for
                        // this ad arrives before this call, its reward never reaches
                        // callback.onRewarded.
                        rewarded = true
                        // The receive event is logged only when scene is non-null.
                        scene?.let { cause ->
                            Bundle()
                                .apply {
                                    putString("cause_analysis", cause)
                                }.let { AnalyticsLogger.logEventWithBundle(it, "rewarded_ad_receive") }
                        }
                    }
                }
            }
        }
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxAd.toAdBundle()
                    // onRewardEarned runs when the video starts, not when the reward is granted;
                    // each tracker gets showCode to match.
                    onRewardEarned(showCode)
                }
            }
        }
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    // Completion only builds the ad bundle. The reward itself is handled through
                    // onUserRewarded and onAdHidden.
                    maxAd.toAdBundle()
                }
            }
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    maxAd.toAdBundle()
                    // Like the receive event, the press event needs both ownership and a non-null
                    // scene.
                    if (isOwner(showCode)) {
                        scene?.let { cause ->
                            Bundle()
                                .apply {
                                    putString("cause_analysis", cause)
                                }.let { AnalyticsLogger.logEventWithBundle(it, "rewarded_ad_press") }
                        }
                    }
                }
            }
        }
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    val bundle = maxAd.toAdBundle()
                    if (isOwner(showCode)) {
                        // REWARDED is the revenue tag here, while the interstitial relay uses
                        // INTER. The revenue is logged once per live tracker that accepts
                        // showCode.
                        bundle.logRevenue("REWARDED")
                    }
                }
            }
        }
    }
}
