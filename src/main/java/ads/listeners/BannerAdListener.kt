/*
 * Handles AppLovin MAX events for one banner view: load, load failure, display, hide, click,
 * expand, collapse and revenue. A successful load makes the banner and its parent container
 * visible. Every other callback does its work inside `listener?.run`, so it does nothing when no
 * `BannerListener` was supplied. Revenue callbacks build the ad's bundle and pass it to
 * `logRevenue` with a `BANNER` label.
 */
package ads.listeners

import app.ads.BannerListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import adinfo.logRevenue
import adinfo.toAdBundle
import adinfo.toErrorBundle

class BannerAdListener(
    listener: BannerListener?, @JvmField val adView: MaxAdView
) : MaxAdViewAdListener, MaxAdRevenueListener {
    @JvmField
    val listener: BannerListener? = listener

    override fun onAdLoaded(ad: MaxAd) {
        // Visibility changes only when the banner sits inside a `ViewGroup`; a detached banner
        // keeps its current visibility, and so does its parent.
        val parent = adView.parent
        val parentView = parent as? ViewGroup
        if (parentView != null) {
            parentView.visibility = View.VISIBLE
            adView.visibility = View.VISIBLE
        }
        listener?.run { ad.toAdBundle() }
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        listener?.run {
            Bundle()
        }
    }

    override fun onAdDisplayed(p0: MaxAd) {
        listener?.run {
            p0.toAdBundle()
        }
    }

    override fun onAdHidden(p0: MaxAd) {
        listener?.run {
            Bundle()
        }
    }

    override fun onAdClicked(p0: MaxAd) {
        listener?.run {
            p0.toAdBundle()
        }
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        listener?.run {
            p1.toErrorBundle()
        }
    }

    override fun onAdExpanded(p0: MaxAd) {
        listener?.run {
            p0.toAdBundle()
        }
    }

    override fun onAdCollapsed(p0: MaxAd) {
        listener?.run {
            p0.toAdBundle()
        }
    }

    override fun onAdRevenuePaid(p0: MaxAd) {
        listener?.run {
            // Revenue is logged under the `BANNER` label, and only when a listener was supplied.
            p0.toAdBundle().logRevenue("BANNER")
        }
    }
}
