// Stand-in for the AppLovin MAX ads (com.applovin:applovin-sdk, an ad service, not served by any
// registry here): banner, interstitial and rewarded ads with only the members the app calls. A
// load reports loaded on the main thread, or, when the system property "applovin.loadError" holds
// an error code, load failed with that code. A show of a loaded ad reports displayed, revenue,
// (for a rewarded ad) video started, completed and the reward, then hidden, through the same
// listener calls the real SDK makes; a show with nothing loaded reports display failed.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private class LoadedAd(override val format: MaxAdFormat, override val adUnitId: String) : MaxAd {
    override val networkName = "AppLovin"
    /**
     * Revenue is always 0.0 here, so revenue listeners see no earnings; the real SDK reports the
     * estimated revenue of the impression.
     */
    override val revenue = 0.0
}

private class LoadError(override val code: Int, override val message: String) : MaxError

/**
 * Load failure comes only from this property, parsed as an integer code, so a value that is not a
 * number loads normally; the real SDK fails on no fill or network errors.
 */
private fun loadError(): MaxError? =
    System.getProperty("applovin.loadError")?.toIntOrNull()?.let { LoadError(it, "load failed") }

abstract class MaxFullscreenAd internal constructor(val adUnitId: String, private val format: MaxAdFormat) {
    protected var adListener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var loaded: MaxAd? = null
    private var destroyed = false
    val localExtraParameters = HashMap<String, Any?>()

    val isReady: Boolean get() = loaded != null

    fun setRevenueListener(listener: MaxAdRevenueListener?) { revenueListener = listener }

    fun setLocalExtraParameter(key: String, value: Any?) { localExtraParameters[key] = value }

    fun loadAd() {
        if (destroyed) return
        val error = loadError()
        mainHandler.post {
            if (error != null) {
                adListener?.onAdLoadFailed(adUnitId, error)
            } else {
                val ad = LoadedAd(format, adUnitId)
                loaded = ad
                adListener?.onAdLoaded(ad)
            }
        }
    }

    fun showAd() {
        val ad = loaded
        loaded = null
        mainHandler.post {
            if (ad == null) {
                adListener?.onAdDisplayFailed(LoadedAd(format, adUnitId), LoadError(-23, "ad not ready"))
                return@post
            }
            adListener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
            onShown(ad)
            adListener?.onAdHidden(ad)
        }
    }

    protected open fun onShown(ad: MaxAd) {}

    open fun destroy() {
        destroyed = true
        loaded = null
        adListener = null
        revenueListener = null
    }
}

class MaxInterstitialAd(adUnitId: String, activity: Activity) :
    MaxFullscreenAd(adUnitId, MaxAdFormat.INTERSTITIAL) {
    fun setListener(listener: MaxAdListener?) { adListener = listener }
}

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId, MaxAdFormat.REWARDED) {
    fun setListener(listener: MaxRewardedAdListener?) { adListener = listener }

    override fun onShown(ad: MaxAd) {
        val listener = adListener as MaxRewardedAdListener? ?: return
        listener.onRewardedVideoStarted(ad)
        listener.onRewardedVideoCompleted(ad)
        listener.onUserRewarded(ad, object : MaxReward {
            override val label = ""
            override val amount = 0
        })
    }

    override fun destroy() {
        super.destroy()
        instances.remove(adUnitId)
    }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        // One instance per ad unit, as in the real SDK.
        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}

class MaxAdView(val adUnitId: String, activity: Activity) : RelativeLayout(activity) {
    private var listener: MaxAdViewAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var destroyed = false
    val extraParameters = HashMap<String, String?>()
    val localExtraParameters = HashMap<String, Any?>()
    var isAutoRefreshing = false
        private set

    fun setListener(listener: MaxAdViewAdListener?) { this.listener = listener }

    fun setRevenueListener(listener: MaxAdRevenueListener?) { revenueListener = listener }

    fun setExtraParameter(key: String, value: String?) { extraParameters[key] = value }

    fun setLocalExtraParameter(key: String, value: Any?) { localExtraParameters[key] = value }

    /**
     * Only sets the flag, so nothing is reloaded on a timer; the real view reloads its banner by
     * itself while auto-refresh is on.
     */
    fun startAutoRefresh() { isAutoRefreshing = true }

    fun stopAutoRefresh() { isAutoRefreshing = false }

    fun loadAd() {
        if (destroyed) return
        val error = loadError()
        mainHandler.post {
            if (destroyed) return@post
            if (error != null) {
                listener?.onAdLoadFailed(adUnitId, error)
            } else {
                val ad = LoadedAd(MaxAdFormat.BANNER, adUnitId)
                listener?.onAdLoaded(ad)
                revenueListener?.onAdRevenuePaid(ad)
            }
        }
    }

    fun destroy() {
        destroyed = true
        listener = null
        revenueListener = null
    }
}
