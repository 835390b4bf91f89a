/*
 * Counts active time toward a 30-minute goal, checking every two minutes and logging analytics
 * events at 20, 25 and 30 minutes. The running total is read from and written back to
 * ColorDataKey, so it carries over between launches. SessionState.sessionTime holds the total as
 * of the last event, and the loop ends once it reaches 30 minutes.
 */
package app.tracking

import analytics.tracking.AnalyticsLogger
import app.paint.ColorDataKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import session.SessionState

//活跃时间追踪
suspend fun CoroutineScope.runActiveTimeTracker() {
    SessionState.sessionTime = ColorDataKey.INSTANCE.decodeLong("new_user_active_time", 0L)
    var totalSeconds = SessionState.sessionTime  // 累计活跃时长（毫秒）
    var mark = System.currentTimeMillis()         // 本次采样标记点
    while (isActive && SessionState.sessionTime < 30 * 60 * 1000) {
        // 每2分钟轮询一次
        delay(2 * 60 * 1000L)
        // 累加距上次记录的间隔
        val now = System.currentTimeMillis()
        totalSeconds += (now - mark)
        mark = now

        // For example, with sessionTime 0 and a total of 21 min, the 20-minute branch fires and
        // sets sessionTime to 21 min, so that branch cannot match again. A later total of 26 min
        // then fires the 25-minute branch.
        when {
            // 20分钟事件（进程级仅触发一次）
            SessionState.sessionTime < 20 * 60 * 1000 && totalSeconds in (20 * 60 * 1000)..(25 * 60 * 1000 - 1) -> {
                SessionState.sessionTime = totalSeconds
                AnalyticsLogger.logEvent("activity_24h_duration_20min")
                AnalyticsLogger.logEvent("day1_time_20min")
            }

            // 25分钟事件（进程级仅触发一次）
            SessionState.sessionTime < 25 * 60 * 1000 && totalSeconds in (25 * 60 * 1000)..(30 * 60 * 1000 - 1) -> {
                SessionState.sessionTime = totalSeconds
                AnalyticsLogger.logEvent("day1_time_25min")
            }

            // 30分钟事件（达到后退出循环）
            totalSeconds >= 30 * 60 * 1000 -> {
                SessionState.sessionTime = totalSeconds
                AnalyticsLogger.logEvent("day1_time_30min")
            }
        }

        // 每次循环后持久化一次累计时长
        ColorDataKey.INSTANCE.encodeLong("new_user_active_time", totalSeconds)

    }
}
