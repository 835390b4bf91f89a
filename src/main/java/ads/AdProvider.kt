/*
 * Each ad network subclasses this, and the app drives it through one interface: lifecycle calls, a
 * banner attached to a container, and rewarded and interstitial ads that are preloaded, checked
 * and shown. Only onResume and onPause have default empty bodies; every other member must be
 * implemented.
 */
package ads

import android.content.Context
import android.widget.FrameLayout
import app.ads.BannerListener
import app.ads.InterstitialAdTracker
import app.ads.RewardedAdTracker

/** An ad network's banner, rewarded and interstitial ads; placement is the asking tracker's id. */
abstract class AdProvider {
    abstract fun init(c: Context)
    abstract fun onCreate()
    open fun onResume() {}
    open fun onPause() {}
    abstract fun onDestroy()
    abstract fun loadBanner(bannerContainer: FrameLayout, listener: BannerListener)
    abstract fun destroyBanners(bannerContainer: FrameLayout)
    /**
     * Readiness is asked without a placement, though preload and show take one.
     */
    abstract fun isRewardedReady(): Boolean
    abstract fun preloadRewarded(placement: Int)
    abstract fun showRewarded(placement: Int): Boolean
    abstract fun addRewardedListener(listener: RewardedAdTracker)
    abstract fun removeRewardedListener(listener: RewardedAdTracker)
    abstract fun isInterstitialReady(): Boolean
    abstract fun preloadInterstitial(placement: Int)
    abstract fun showInterstitial(placement: Int): Boolean
    abstract fun addInterstitialListener(listener: InterstitialAdTracker)
    abstract fun removeInterstitialListener(listener: InterstitialAdTracker)
}
