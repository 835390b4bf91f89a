/*
 * Base activity that records itself in AppHolder through a soft reference and attaches a
 * user-behavior lifecycle observer. It also sets AppState.enabledState to true while resumed and
 * false while paused.
 */
package com.melnelia.framework

import android.os.Bundle

import androidx.activity.ComponentActivity

import java.lang.ref.SoftReference

import holder.AppHolder

import com.melnelia.ellerix.analysis.UserBehaviorLifecycleObserver as ActivityLifecycleObserver

import app.info.AppState

open class ActivityBase : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHolder.activityRef = SoftReference(this)
        lifecycle.addObserver(ActivityLifecycleObserver())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only if it still points here, because a newer activity may
        // already have replaced it before this one is destroyed.
        if (AppHolder.activityRef?.get() === this) {
            AppHolder.activityRef?.clear()
            AppHolder.activityRef = null
        }
    }

    override fun onPause() {
        super.onPause()
        AppState.enabledState.value = false
    }

    override fun onResume() {
        super.onResume()
        AppState.enabledState.value = true
    }

}
