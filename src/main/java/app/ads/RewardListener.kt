/*
 * All three default to empty bodies; callers override only what they need.
 */
package app.ads

/** A rewarded request's caller: told when the ad shows, when it rewarded (its grant), and when it closed. */
abstract class RewardListener {
    open fun onRewardedShown() {}
    open fun onRewarded() {}
    open fun onClosed() {}
}
