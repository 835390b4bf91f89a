/*
 * Passes an Amazon bid outcome to the owner's MaxInterstitialAd and starts its load. Both
 * callbacks attach their result under a fixed local extra key, the response on success and the
 * error on failure. They then call loadAd, so the interstitial loads whether or not the bid came
 * back. Both adType branches run the same steps, and they skip all work when the owner is
 * destroyed or holds no ad.
 */
package app.ads.amazon

import app.ads.AdWrapper
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxInterstitialAd

class AmazonInterstitialCallback(
    owner: AdWrapper,
    adType: Int,
) : DTBAdCallback {
    private val owner = owner
    private val adType = adType

    override fun onFailure(adError: AdError) {
        when (adType) {
            0 -> {
                if (!owner.destroyed) {
                    // owner.ad must be a MaxInterstitialAd or null; null skips the load, and any
                    // other ad class makes the cast throw.
                    val interstitialAd = owner.ad as MaxInterstitialAd?
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_error", adError)
                        interstitialAd.loadAd()
                    }
                }
            }
            else -> {
                if (!owner.destroyed) {
                    val interstitialAd = owner.ad as MaxInterstitialAd?
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_error", adError)
                        interstitialAd.loadAd()
                    }
                }
            }
        }
    }

    /**
     * Same path as onFailure, with the response stored under its own key.
     */
    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        when (adType) {
            0 -> {
                if (!owner.destroyed) {
                    val interstitialAd = owner.ad as MaxInterstitialAd?
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                        interstitialAd.loadAd()
                    }
                }
            }
            else -> {
                if (!owner.destroyed) {
                    val interstitialAd = owner.ad as MaxInterstitialAd?
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                        interstitialAd.loadAd()
                    }
                }
            }
        }
    }
}
