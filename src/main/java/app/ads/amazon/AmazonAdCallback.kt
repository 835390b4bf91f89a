/*
 * Hands the result of an Amazon bid request to a MAX ad so that ad can load with it. On success
 * the bid response is attached to the ad as a local extra parameter, and on failure the error is
 * attached instead. loadAd is then called, so the mediation load runs either way. adType 0 targets
 * the banner view of a BannerWrapper, and any other value targets the owner's rewarded ad. Nothing
 * happens once the owner is destroyed or has no ad.
 */
package app.ads.amazon

import app.ads.AdWrapper
import app.ads.BannerWrapper
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * adType may be 0 only when owner is a BannerWrapper, otherwise the cast in each callback throws
 * ClassCastException.
 */
class AmazonAdCallback(
    owner: AdWrapper,
    adType: Int,
) : DTBAdCallback {
    private val owner = owner
    private val adType = adType

    override fun onFailure(adError: AdError) {
        when (adType) {
            0 -> {
                val bannnerWrapper = owner as BannerWrapper
                if (!bannnerWrapper.destroyed) {
                    bannnerWrapper.adView?.let { bannerAd ->
                        bannerAd.setLocalExtraParameter("amazon_ad_error", adError)
                        bannerAd.loadAd()
                    }
                }
            }
            else -> {
                if (!owner.destroyed) {
                    // The cast to a nullable type lets only null through to the skip below; an ad
                    // of any other class makes it throw.
                    val rewardedAd = owner.ad as MaxRewardedAd?
                    if (rewardedAd != null) {
                        rewardedAd.setLocalExtraParameter("amazon_ad_error", adError)
                        rewardedAd.loadAd()
                    }
                }
            }
        }
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        when (adType) {
            0 -> {
                val bannnerWrapper = owner as BannerWrapper
                if (!bannnerWrapper.destroyed) {
                    bannnerWrapper.adView?.let { bannerAd ->
                        bannerAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                        bannerAd.loadAd()
                    }
                }
            }
            else -> {
                if (!owner.destroyed) {
                    val rewardedAd = owner.ad as MaxRewardedAd?
                    if (rewardedAd != null) {
                        rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                        rewardedAd.loadAd()
                    }
                }
            }
        }
    }
}
