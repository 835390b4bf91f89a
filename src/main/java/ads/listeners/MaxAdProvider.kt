/*
 * Serves banner, interstitial and rewarded ads through AppLovin MAX, sending Amazon bid requests
 * alongside the loads. `init` configures the SDK and stores the context. The interstitial and
 * rewarded ads are created lazily inside `AdWrapper` holders tied to the current activity. Their
 * callbacks go to the shared `InterstitialAdRelay` and `RewardedAdRelay` objects, whose listener
 * sets this class edits. The `adState` requested flags decide whether a preload starts with an
 * Amazon bid or calls `loadAd` directly, and `onDestroy` resets those flags together with the
 * wrappers.
 */
package ads.listeners

import app.ads.AdWrapper
import app.ads.BannerListener
import app.ads.BannerWrapper
import app.ads.InterstitialAdTracker
import app.ads.RewardedAdTracker
import ads.AdProvider
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import holder.AppHolder
import app.ads.amazon.AdState
import app.ads.amazon.AmazonAdCallback
import app.ads.amazon.AmazonInterstitialCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.AdSettings
import screen.ColorResources
import app.paint.ColorDataKey
import java.lang.ref.SoftReference

class MaxAdProvider : AdProvider() {
    @JvmField
    val adState: AdState = AdState()

    @JvmField
    var context: Context? = null

    @JvmField
    var rewardedWrapper: AdWrapper? = null

    @JvmField
    var interstitialWrapper: AdWrapper? = null

    /**
     * Must run before `onCreate` can do anything, because `onCreate` needs the stored context. It
     * gives `AdSettings` an empty data-processing-options array, unmutes ads and switches off the
     * SDK terms flow while still setting its policy URIs.
     */
    override fun init(c: Context) {
        this.context = c
        AdSettings.setDataProcessingOptions(arrayOfNulls<String>(0))
        val appLovinSdk = AppLovinSdk.getInstance(c)
        appLovinSdk.mediationProvider = "max"
        appLovinSdk.settings.isMuted = false
        appLovinSdk.settings.termsFlowSettings.isEnabled = false
        appLovinSdk.settings.termsFlowSettings.privacyPolicyUri =
            Uri.parse("https://legal.app.example/privacy_policy.html")
        appLovinSdk.settings.termsFlowSettings.termsOfServiceUri =
            Uri.parse("https://legal.app.example/terms_of_services.html")
        // The completion callback is empty, so nothing here waits for initialization to finish.
        AppLovinSdk.initializeSdk(c, {})
        adState.init(c)
    }

    /**
     * For each `MaxAdView` child: marks its `BannerWrapper` destroyed and drops its ad, clears the
     * tag, stops auto refresh and destroys the view. Afterwards all children, of any type, are
     * removed.
     */
    override fun destroyBanners(bannerContainer: FrameLayout) {
        val count = bannerContainer.childCount
        if (count > 0) {
            for (i in 0..<count) {
                val child = bannerContainer.getChildAt(i)
                if (child is MaxAdView) {
                    val bannerWrapper = child.tag as? BannerWrapper
                    if (bannerWrapper != null) {
                        bannerWrapper.destroyed = true
                        bannerWrapper.ad = null
                    }
                    child.tag = null
                    child.stopAutoRefresh()
                    child.destroy()
                }
            }
        }
        bannerContainer.removeAllViews()
    }

    override fun loadBanner(bannerContainer: FrameLayout, listener: BannerListener) {
        // Without a live activity no banner is built and the container is left untouched.
        val activity = getActivity() ?: return

        val maxAdView = MaxAdView("MAX_BANNER_AD_UNIT_ID", activity)
        bannerContainer.removeAllViews()
        val heightDp = if (ColorResources.isTablet) 90f else 50f
        // Adding 0.5 rounds to the nearest pixel. A phone at density 2.0 gets 50 * 2 + 0.5 =
        // 100.5, which truncates to 100 px. A tablet at 1.5 gets 90 * 1.5 + 0.5 = 135.5, which
        // truncates to 135 px.
        val heightPx = (heightDp * ColorResources.density + 0.5f).toInt()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, heightPx
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        maxAdView.layoutParams = params
        maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        bannerContainer.addView(maxAdView)
        val bannerAdListener = BannerAdListener(listener, maxAdView)
        maxAdView.setListener(bannerAdListener)
        maxAdView.setRevenueListener(bannerAdListener)
        maxAdView.startAutoRefresh()
        val bannerWrapper = BannerWrapper(maxAdView)
        // The wrapper sits in the view tag so `destroyBanners` can find it and mark it destroyed.
        maxAdView.tag = bannerWrapper
        // Amazon bid request sized to the banner format in use
        val format: MaxAdFormat
        val slotId: String
        // Tablets use the leaderboard format and slot, matching the 90 dp height chosen above;
        // phones use the standard banner format.
        if (ColorResources.isTablet) {
            format = MaxAdFormat.LEADER
            slotId = "APS_LEADER_SLOT_ID"
        } else {
            format = MaxAdFormat.BANNER
            slotId = "APS_BANNER_SLOT_ID"
        }
        val size: AppLovinSdkUtils.Size = format.size
        DTBAdRequest().apply {
            setSizes(DTBAdSize(size.width, size.height, slotId))
            loadAd(AmazonAdCallback(bannerWrapper, 0))
        }
        // The MAX load starts right after the Amazon request is sent, without waiting for its
        // callback.
        maxAdView.loadAd()
    }

    /**
     * Detaches listeners from both full-screen ads, destroys them, clears the relays' listener
     * sets and drops the wrappers. The next getter call then builds fresh ads, and the next
     * preload starts again with an Amazon bid.
     */
    override fun onDestroy() {
        rewardedWrapper?.let { wrapper ->
            wrapper.destroyed = true
            val ad = wrapper.ad as MaxRewardedAd?
            ad?.setListener(null)
            ad?.setRevenueListener(null)
            ad?.destroy()
            wrapper.ad = null
            RewardedAdRelay.listeners.clear()
        }
        rewardedWrapper = null
        adState.rewardedRequested = false
        interstitialWrapper?.let { wrapper ->
            wrapper.destroyed = true
            val ad = wrapper.ad as MaxInterstitialAd?
            ad?.setListener(null)
            ad?.setRevenueListener(null)
            ad?.destroy()
            wrapper.ad = null
            InterstitialAdRelay.listeners.clear()
        }
        interstitialWrapper = null
        adState.interstitialRequested = false
        adState.interstitialRequested = false
        adState.rewardedRequested = false
    }

    /**
     * Applies a saved user id to the SDK. Nothing happens when no id is saved or when `init` has
     * not yet stored a context.
     */
    override fun onCreate() {
        ColorDataKey.INSTANCE.mmkv.decodeString("af_user_id", null)?.let { userId ->
            context?.let { c ->
                AppLovinSdk.getInstance(c).setUserIdentifier(userId)
            }
        }
    }

    // Current activity, or null when it is gone or shutting down
    private fun getActivity(): ComponentActivity? {
        // Finishing or destroyed activities count as absent, so no ad is built against them.
        val activity = AppHolder.activityRef?.get() as ComponentActivity? ?: return null
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return activity
    }

    /**
     * Creates the rewarded ad on first use and resets `rewardedRequested`, so the first preload
     * goes through the Amazon bid. With no usable activity it returns null and leaves the field
     * null, so a later call tries again.
     */
    fun getRewardedWrapper(): AdWrapper? {
        if (this.rewardedWrapper == null) {
            adState.rewardedRequested = false
            val activity = getActivity() ?: return null
            val maxRewardedAd = MaxRewardedAd.getInstance("MAX_REWARDED_AD_UNIT_ID", activity)
            maxRewardedAd.setListener(RewardedAdRelay)
            maxRewardedAd.setRevenueListener(RewardedAdRelay)
            this.rewardedWrapper = AdWrapper(maxRewardedAd)
        }
        return this.rewardedWrapper
    }

    override fun isRewardedReady(): Boolean {
        // Calling this may create the rewarded wrapper as a side effect.
        val maxRewardedAd = getRewardedWrapper()?.ad as MaxRewardedAd?
        if (maxRewardedAd == null) {
            return false
        }
        return maxRewardedAd.isReady
    }

    override fun preloadRewarded(placement: Int) {
        // The placement is stored even when no wrapper can be created.
        RewardedAdRelay.loadCode = placement
        val wrapper = getRewardedWrapper() ?: return
        if (adState.rewardedRequested) {
            if (!wrapper.destroyed) {
                (wrapper.ad as MaxRewardedAd?)?.loadAd()
            }
            return
        }
        // The first load goes through an Amazon bid request
        adState.rewardedRequested = true
        DTBAdRequest().apply {
            setSizes(DTBAdSize.DTBVideo(320, 480, "APS_REWARDED_VIDEO_SLOT_ID"))
            loadAd(AmazonAdCallback(wrapper, 1))
        }
    }

    /**
     * Entries are soft references compared by referent, so adding the same tracker twice keeps one
     * entry. The set stays locked across the check and the insert.
     */
    override fun addRewardedListener(listener: RewardedAdTracker) {
        val set = RewardedAdRelay.listeners
        synchronized(set) {
            if (!set.any { it.get() == listener }) {
                set.add(SoftReference(listener))
            }
        }
    }

    /**
     * Removes the entry whose referent equals the tracker; does nothing when none matches.
     */
    override fun removeRewardedListener(listener: RewardedAdTracker) {
        val set = RewardedAdRelay.listeners
        synchronized(set) {
            val apply = set.find { it.get() == listener }
            if (apply != null) {
                set.remove(apply)
            }
        }
    }

    /**
     * Uses the same lazy pattern as the rewarded getter, but constructs a new `MaxInterstitialAd`
     * instead of calling `getInstance`.
     */
    fun getInterstitialWrapper(): AdWrapper? {
        if (this.interstitialWrapper == null) {
            adState.interstitialRequested = false
            val activity = getActivity() ?: return null
            val maxInterstitialAd = MaxInterstitialAd("MAX_INTERSTITIAL_AD_UNIT_ID", activity)
            maxInterstitialAd.setListener(InterstitialAdRelay)
            maxInterstitialAd.setRevenueListener(InterstitialAdRelay)
            this.interstitialWrapper = AdWrapper(maxInterstitialAd)
        }
        return this.interstitialWrapper
    }

    override fun isInterstitialReady(): Boolean {
        val maxInterstitialAd = getInterstitialWrapper()?.ad as MaxInterstitialAd?
        if (maxInterstitialAd == null) {
            return false
        }
        return maxInterstitialAd.isReady
    }

    override fun preloadInterstitial(placement: Int) {
        InterstitialAdRelay.loadCode = placement
        val wrapper = getInterstitialWrapper() ?: return
        if (adState.interstitialRequested) {
            if (!wrapper.destroyed) {
                (wrapper.ad as MaxInterstitialAd?)?.loadAd()
            }
            return
        }
        // The first load bids with both a video and a display Amazon request
        adState.interstitialRequested = true
        // Two bids go out on the first load, a 320x480 video and a display interstitial. Both
        // callbacks get the same wrapper, with index 0 or 1.
        DTBAdRequest().apply {
            setSizes(DTBAdSize.DTBVideo(320, 480, "APS_INTERSTITIAL_VIDEO_SLOT_ID"))
            loadAd(AmazonInterstitialCallback(wrapper, 0))
        }
        DTBAdRequest().apply {
            setSizes(DTBAdSize.DTBInterstitialAdSize("APS_INTERSTITIAL_SLOT_ID"))
            loadAd(AmazonInterstitialCallback(wrapper, 1))
        }
    }

    override fun addInterstitialListener(listener: InterstitialAdTracker) {
        val set = InterstitialAdRelay.listeners
        synchronized(set) {
            if (!set.any { it.get() == listener }) {
                set.add(SoftReference(listener))
            }
        }
    }

    override fun removeInterstitialListener(listener: InterstitialAdTracker) {
        val set = InterstitialAdRelay.listeners
        synchronized(set) {
            val apply = set.find { it.get() == listener }
            if (apply != null) {
                set.remove(apply)
            }
        }
    }

    /**
     * Returns true only after `showAd` was called on a ready ad. Otherwise it starts a preload for
     * the same placement and returns false.
     */
    override fun showInterstitial(placement: Int): Boolean {
        InterstitialAdRelay.showCode = placement
        val wrapper = getInterstitialWrapper() ?: return false
        if (isInterstitialReady()) {
            (wrapper.ad as MaxInterstitialAd?)?.showAd()
            return true
        }
        preloadInterstitial(placement)
        return false
    }

    /**
     * Mirrors `showInterstitial`: records `showCode`, shows the ad when ready, and otherwise
     * preloads with the placement and returns false.
     */
    override fun showRewarded(placement: Int): Boolean {
        RewardedAdRelay.showCode = placement
        val wrapper = getRewardedWrapper() ?: return false
        if (isRewardedReady()) {
            (wrapper.ad as MaxRewardedAd?)?.showAd()
            return true
        }
        preloadRewarded(placement)
        return false
    }
}
