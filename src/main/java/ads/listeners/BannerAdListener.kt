package ads.listeners

import app.ads.BannerListener
import ads.AdEventSink
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlin.jvm.internal.xbf6mjei
import tracking.AdTracker

/**
 * Every event is ignored when no listener was given, since each handler runs only on a non-null
 * listener.
 */
class BannerAdListener(
    listener: BannerListener?, @JvmField val adView: MaxAdView
) : MaxAdViewAdListener, MaxAdRevenueListener {
    @JvmField
    val listener: AdEventSink? = listener

    override fun onAdLoaded(ad: MaxAd) {
        // Visibility is changed only when the banner is attached to a ViewGroup, so both the
        // container and the banner show once loaded.
        val parent = adView.parent
        val parentView = parent as? ViewGroup
        if (parentView != null) {
            parentView.visibility = View.VISIBLE
            adView.visibility = View.VISIBLE
        }
        listener?.run { AdTracker.trackAd(ad) }
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        listener?.run {
            Bundle()
        }
    }

    override fun onAdDisplayed(p0: MaxAd) {
        listener?.run {
            AdTracker.trackAd(p0)
        }
    }

    override fun onAdHidden(p0: MaxAd) {
        listener?.run {
            Bundle()
        }
    }

    override fun onAdClicked(p0: MaxAd) {
        listener?.run {
            AdTracker.trackAd(p0)
        }
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        listener?.run {
            AdTracker.trackError(p1)
        }
    }

    override fun onAdExpanded(p0: MaxAd) {
        listener?.run {
            AdTracker.trackAd(p0)
        }
    }

    override fun onAdCollapsed(p0: MaxAd) {
        listener?.run {
            AdTracker.trackAd(p0)
        }
    }

    override fun onAdRevenuePaid(p0: MaxAd) {
        listener?.run {
            // Revenue tracking is the only event here that carries the "BANNER" label.
            xbf6mjei.sjvjk(AdTracker.trackAd(p0), "BANNER")
        }
    }
}
