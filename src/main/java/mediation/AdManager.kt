/*
 * Every method forwards straight to the one provider instance, which is built when the object is
 * first used. Registering a tracker adds it as that provider's listener for its ad type, and
 * unregistering removes it. Nothing else is stored here.
 */
package mediation

import ads.AdProvider
import ads.listeners.MaxAdProvider
import android.widget.FrameLayout
import app.ads.BannerListener
import app.ads.InterstitialAdTracker
import app.ads.RewardedAdTracker

/**
 * The app's ad provider, reached by the trackers under their instance ids: marking one active shows
 * its ad, releasing one loads the next.
 */
object AdManager {
    @JvmField
    val instance: AdProvider = MaxAdProvider()

    /**
     * Public and mutable; this object itself never reads or changes it.
     */
    @JvmField
    var nextInstanceId = 0

    fun isRewardedReady(): Boolean = instance.isRewardedReady()

    fun markRewardedActive(id: Int) { instance.showRewarded(id) }

    fun releaseRewarded(id: Int) = instance.preloadRewarded(id)

    fun registerRewarded(tracker: RewardedAdTracker) = instance.addRewardedListener(tracker)

    fun unregisterRewarded(tracker: RewardedAdTracker) = instance.removeRewardedListener(tracker)

    fun isInterstitialReady(): Boolean = instance.isInterstitialReady()

    fun markInterstitialActive(id: Int) { instance.showInterstitial(id) }

    fun releaseInterstitial(id: Int) = instance.preloadInterstitial(id)

    fun registerInterstitial(tracker: InterstitialAdTracker) = instance.addInterstitialListener(tracker)

    fun unregisterInterstitial(tracker: InterstitialAdTracker) = instance.removeInterstitialListener(tracker)

    /**
     * attach hands the container and listener to the provider's banner load and keeps neither of
     * them.
     */
    fun attach(container: FrameLayout, listener: BannerListener) = instance.loadBanner(container, listener)
}
