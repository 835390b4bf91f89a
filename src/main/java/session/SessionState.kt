/*
 * Holds process-wide mutable flags and a time value with no logic of its own, so whoever writes
 * them decides when they change.
 */
package session

import kotlinx.coroutines.Job

/** Install-age flags set by MainActivity, and the first day's active time with its tracking job. */
object SessionState {
    var withinOneDay = false
    var withinTwoDays = false
    var withinThreeDays = false

    /** Milliseconds the app was in use on its first day (kept in MMKV new_user_active_time). */
    var sessionTime = 0L

    /**
     * Null until a job is assigned, and kept here so the tracking job can be cancelled from
     * elsewhere.
     */
    var refreshJob: Job? = null
}
