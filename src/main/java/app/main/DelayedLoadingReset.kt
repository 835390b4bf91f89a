/*
 * Waits 500 ms, resets the navigator's interstitial ads, then after another 1500 ms clears its
 * rewarded ads.
 */
package app.main

import app.ui.Navigator
import kotlinx.coroutines.delay

class DelayedLoadingReset(private val holder: Navigator) {
    suspend operator fun invoke() {
        delay(500)
        holder.interstitialAds.reset()
        delay(1500)
        holder.rewardedAds.clear()
    }
}
