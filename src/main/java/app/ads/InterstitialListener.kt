/*
 * Both methods are abstract, so every caller implements both, unlike RewardListener.
 */
package app.ads

/** An interstitial's caller, told when the ad shows and when it closed. */
interface InterstitialListener {
    fun onAdShown()
    fun onAdClosed()
}
