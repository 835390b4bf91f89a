/*
 * Receives every interstitial callback and revenue event from the mediation SDK and relays it to
 * each tracker still reachable through the softly held listeners list. Each callback iterates
 * while holding the lock on that list, so any code that adds to or removes from listeners must
 * lock the same list, or the ArrayList iterator can throw ConcurrentModificationException.
 * showCode and loadCode are passed to each tracker's isOwner, and only an accepting tracker logs
 * analytics or changes its loading state. Some steps, such as updateLoaded, run on every live
 * tracker whether or not it accepts.
 */
package ads.listeners

import android.os.Bundle

import adinfo.logRevenue
import adinfo.toAdBundle
import adinfo.toErrorBundle
import analytics.tracking.AnalyticsLogger
import app.ads.InterstitialAdTracker

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

import java.lang.ref.SoftReference

/**
 * Single receiver for interstitial callbacks, fanned out to each registered tracker. Cleared
 * references are skipped.
 */
object InterstitialAdRelay : MaxAdListener, MaxAdRevenueListener {

    // Registered interstitial ad observers, held softly so they can be collected
    @JvmField
    val listeners = ArrayList<SoftReference<InterstitialAdTracker>>()

    /**
     * Value passed to isOwner for the show-side events: display, hide, click, display failure and
     * revenue.
     */
    @JvmField
    var showCode = 10000
    /**
     * Value passed to isOwner for load success and load failure only; it starts equal to showCode,
     * so until one is reassigned both sides target the same tracker.
     */
    @JvmField
    var loadCode = 10000
    override fun onAdLoaded(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    ad.toAdBundle()
                    // Only the owner logs the load status event, but updateLoaded(true) and the
                    // loadAttempts reset below run on every live tracker, so any interstitial load
                    // marks them all loaded.
                    if (isOwner(loadCode)) {
                        Bundle().apply {
                            putString("status", "true")
                        }.let { AnalyticsLogger.logEventWithBundle(it, "interstitial_ad_load") }
                    }
                    updateLoaded(true)
                    loadAttempts = 0
                }
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    error.toErrorBundle()
                    // On failure, only the owner logs status false and clears its flag, and
                    // updateLoading(false) is called only when loading is still true.
                    if (isOwner(loadCode)) {
                        Bundle().apply {
                            putString("status", "false")
                        }.let { AnalyticsLogger.logEventWithBundle(it, "interstitial_ad_load") }
                        if (loading) {
                            updateLoading(false)
                        }
                    }
                }
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    ad.toAdBundle()
                    // onAdShown gets showCode rather than a flag, so each tracker matches the
                    // display against its own ownership.
                    onAdShown(showCode)
                }
            }
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    // The hide handling, including any code match, is left to onAdClosed, which gets
                    // the code and the ad bundle.
                    onAdClosed(showCode, ad.toAdBundle())
                }
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    ad.toAdBundle()
                    // The press event is sent only for the owning tracker and only when its scene
                    // is non-null; that scene becomes cause_analysis.
                    if (isOwner(showCode)) {
                        scene?.let { cause ->
                            Bundle().apply {
                                putString("cause_analysis", cause)
                            }.let { AnalyticsLogger.logEventWithBundle(it, "interstitial_ad_press") }
                        }
                    }
                }
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    error.toErrorBundle()
                    // A display failure sends no analytics; it clears loading only on an owner
                    // whose flag is still set.
                    if (isOwner(showCode) && loading) {
                        updateLoading(false)
                    }
                }
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                reference.get()?.run {
                    val bundle = ad.toAdBundle()
                    // Revenue is logged under INTER once for each live tracker that accepts
                    // showCode.
                    if (isOwner(showCode)) {
                        bundle.logRevenue("INTER")
                    }
                }
            }
        }
    }
}
