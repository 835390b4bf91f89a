/*
 * Applies the same lifecycle handling to a RewardAdHolder. It registers on create, and stops with
 * false and sets the paused flag on pause. It resumes on resume only when pendingResume is set. On
 * destroy it stops with true and unregisters from AdsManager.
 */
package com.melnelia.ellerix.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import admanager.AdsManager

import adunits.RewardAdHolder

class RewardLifecycleObserver(val ads: RewardAdHolder) : DefaultLifecycleObserver {
    /**
     * Never changes, so both branches below always execute.
     */
    val autoPreload = true

    override fun onCreate(owner: LifecycleOwner) {
        ads.isDestroyed = false
        if (autoPreload) {
            AdsManager.registerReward(ads)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        ads.isPaused = false
        if (ads.pendingResume) {
            ads.resume(false)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        ads.isPaused = true
        ads.stop(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ads.isDestroyed = true
        if (autoPreload) {
            ads.stop(true)
            AdsManager.unregisterReward(ads)
        }
    }
}
