/*
 * Measures each resumed stretch of the owner and logs its length in seconds as an activity_time
 * event.
 */
package com.melnelia.ellerix.analysis

import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import analytics.tracking.AnalyticsLogger

class UserBehaviorLifecycleObserver : DefaultLifecycleObserver {
    private var resumedAt = 0L

    override fun onResume(owner: LifecycleOwner) {
        resumedAt = System.currentTimeMillis()
    }

    override fun onPause(owner: LifecycleOwner) {
        val elapsed = System.currentTimeMillis() - resumedAt
        val maxDurationMs = 60L * 60L * 2L * 1000L // 2 hours in ms
        // A negative gap becomes 0, and the gap is capped at 7,200,000 ms. For example, 3 hours
        // logs 7200. If resumedAt is still 0, the gap hits the cap.
        val clamped = if (elapsed < 0) 0L else elapsed.coerceAtMost(maxDurationMs)
        val seconds = clamped / 1000L
        // Integer division truncates, so 5.9 s gives 5 and is skipped.
        if (seconds > 5L) {
            val params = Bundle().apply {
                putLong("time_duration", seconds)
            }
            AnalyticsLogger.logEventWithBundle(params, "activity_time")
        }
    }
}
