package ads.listeners

import android.os.Bundle

import adcallback.InterstitialAdObserver
import adcontrol.InterstitialAdController
import adinfo.toAdBundle
import adinfo.toErrorBundle
import analytics.logEvent

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

import java.lang.ref.SoftReference

import kotlin.jvm.internal.xbf6mjei

/**
 * Single receiver for interstitial callbacks, fanned out to each registered observer that is an
 * InterstitialAdController. Cleared references and observers of other types are skipped.
 */
object InterstitialAdRelay : MaxAdListener, MaxAdRevenueListener {

    // Registered interstitial ad observers, held softly so they can be collected
    @JvmField
    val listeners = ArrayList<SoftReference<InterstitialAdObserver>>()

    /**
     * The display, click and revenue events go to the controller matching showCode. The load
     * events go to the one matching loadCode.
     */
    @JvmField
    var showCode = 10000
    @JvmField
    var loadCode = 10000
    override fun onAdLoaded(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                (reference.get() as InterstitialAdController?)?.run {
                    ad.toAdBundle()
                    if (matchesCode(loadCode)) {
                        Bundle().apply {
                            putString("status", "true")
                        }.logEvent("interstitial_ad_load")
                    }
                    // Every live controller is marked loaded and has its retry counter reset. Only
                    // the load event is restricted to the matching code.
                    updateLoaded(true)
                    retryAttempt = 0
                }
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                (reference.get() as InterstitialAdController?)?.run {
                    error.toErrorBundle()
                    if (matchesCode(loadCode)) {
                        Bundle().apply {
                            putString("status", "false")
                        }.logEvent("interstitial_ad_load")
                        // A failed load clears the loading state only on the matching controller,
                        // and only while that controller is still loading.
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
                (reference.get() as InterstitialAdController?)?.run {
                    ad.toAdBundle()
                    onDisplayed(showCode)
                }
            }
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                (reference.get() as InterstitialAdController?)?.run {
                    // The hide handling, including any code match, is left to onHidden, which gets
                    // the code and the ad bundle.
                    onHidden(showCode, ad.toAdBundle())
                }
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                (reference.get() as InterstitialAdController?)?.run {
                    ad.toAdBundle()
                    if (matchesCode(showCode)) {
                        causeAnalysis?.let { cause ->
                            Bundle().apply {
                                putString("cause_analysis", cause)
                            }.logEvent("interstitial_ad_press")
                        }
                    }
                }
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                (reference.get() as InterstitialAdController?)?.run {
                    error.toErrorBundle()
                    // A failed display also clears loading, but only for the controller matching
                    // showCode.
                    if (matchesCode(showCode) && loading) {
                        updateLoading(false)
                    }
                }
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        synchronized(listeners) {
            listeners.forEach { reference ->
                (reference.get() as InterstitialAdController?)?.run {
                    val bundle = ad.toAdBundle()
                    // Revenue is reported once per matching controller with the tag "INTER".
                    if (matchesCode(showCode)) {
                        xbf6mjei.sjvjk(bundle, "INTER")
                    }
                }
            }
        }
    }
}
