/*
 * Mirrors lifecycle events onto one InterstitialAdHolder. Create clears its destroyed flag and
 * registers it with AdsManager. Pause flags it and stops it with false. Resume clears the flag and
 * resumes only when pendingResume is set. Destroy stops it with true and unregisters it.
 */
package com.melnelia.ellerix.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import admanager.AdsManager

import adunits.InterstitialAdHolder

class InterstitialLifecycleObserver(val ads: InterstitialAdHolder) :
    DefaultLifecycleObserver {
    /**
     * Fixed at true, so registration and unregistration always run.
     */
    val autoPreload = true

    override fun onCreate(owner: LifecycleOwner) {
        ads.isDestroyed = false
        if (autoPreload) {
            AdsManager.registerInterstitial(ads)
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
            AdsManager.unregisterInterstitial(ads)
        }
    }
}
