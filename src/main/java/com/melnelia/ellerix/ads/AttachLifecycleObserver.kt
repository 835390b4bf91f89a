/*
 * Wires ad holders to a lifecycle. On create it starts AdsManager, builds one interstitial and one
 * reward holder, attaches each holder's own observer to the same lifecycle, and publishes both in
 * AdsState. Later events are forwarded to AdsManager, and destroy clears both AdsState slots.
 */
package com.melnelia.ellerix.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.amazon.device.ads.DeferredAction

import admanager.AdsManager

import adunits.RewardAdHolder
import adunits.InterstitialAdHolder

import adstate.AdsState

import scheduler.TaskScheduler

class AttachLifecycleObserver(val lifecycle: Lifecycle?) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        AdsManager.onCreate()
        val interstitial = InterstitialAdHolder()
        // With a null lifecycle, the holder still lands in AdsState, but no observer registers it
        // with AdsManager.
        interstitial.also { lifecycle?.addObserver(InterstitialLifecycleObserver(it)) }
        AdsState.interstitial = interstitial

        val reward = RewardAdHolder()
        reward.also { lifecycle?.addObserver(RewardLifecycleObserver(it)) }
        AdsState.reward = reward

        TaskScheduler.postDelayed(DeferredAction(2), 1000L)
    }

    override fun onResume(owner: LifecycleOwner) {
        AdsManager.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        AdsManager.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AdsManager.onDestroy()
        AdsState.interstitial = null
        AdsState.reward = null
    }
}
