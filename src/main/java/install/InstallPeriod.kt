/*
 * Elapsed time since install is recomputed on every read: firstDay covers under 24 hours,
 * secondDay 24 to under 48, and withinThreeDays under 72.
 */
package install

import app.info.AppState

/** Which of the first days since install this is. */
object InstallPeriod {
    private const val DAY = 24 * 60 * 60 * 1000L

    private val sinceInstall: Long get() = System.currentTimeMillis() - AppState.getRunningInfo().installTime

    val firstDay: Boolean get() = sinceInstall < DAY
    val secondDay: Boolean get() = sinceInstall in DAY until 2 * DAY
    val withinThreeDays: Boolean get() = sinceInstall < 3 * DAY
}
