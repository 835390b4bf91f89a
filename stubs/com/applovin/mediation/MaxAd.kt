// Stand-in for the AppLovin MAX mediation API (com.applovin:applovin-sdk, an ad service, not
// served by any registry here): the ad, error, reward and format types and the listener interfaces
// the app implements, with only the members the app uses.
package com.applovin.mediation

import com.applovin.sdk.AppLovinSdkUtils

interface MaxAd {
    val format: MaxAdFormat
    val adUnitId: String
    val networkName: String
    val revenue: Double
}

interface MaxError {
    val code: Int
    val message: String
}

interface MaxReward {
    val label: String
    val amount: Int
}

class MaxAdFormat private constructor(val label: String, val size: AppLovinSdkUtils.Size) {
    companion object {
        @JvmField val BANNER = MaxAdFormat("BANNER", AppLovinSdkUtils.Size(320, 50))
        @JvmField val LEADER = MaxAdFormat("LEADER", AppLovinSdkUtils.Size(728, 90))
        @JvmField val INTERSTITIAL = MaxAdFormat("INTER", AppLovinSdkUtils.Size(0, 0))
        @JvmField val REWARDED = MaxAdFormat("REWARDED", AppLovinSdkUtils.Size(0, 0))
    }
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
    fun onRewardedVideoStarted(ad: MaxAd)
    fun onRewardedVideoCompleted(ad: MaxAd)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
