package app.ui

import app.ads.RewardListener
import app.main.LockedPageRoute

/**
 * Handles an event by opening the colour page, but only while the rewarded ad was asked for "pics".
 */
class PicsLoadCallback(val owner:Navigator):RewardListener() {
    override fun onRewarded() {
        // Does nothing for any other scene, so a reward earned for another request leaves the
        // current screen in place.
        if (owner.rewardedAds.scene == "pics") owner.navigateToPage(LockedPageRoute)
    }
}
