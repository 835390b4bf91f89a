package app.tracking

import analytics.tracking.AnalyticsLogger
import app.paint.ColorDataKey
import config.BuildFlags
import e864.hk5wm
import owtf.aby59xz_2
import owtf.b6stqx_2

//活跃时间追踪
suspend fun aby59xz_2.runActiveTimeTracker() {
    BuildFlags.dailyActiveMillis = ColorDataKey.readLong("new_user_active_time", 0L)
    var totalSeconds = BuildFlags.dailyActiveMillis  // 累计活跃时长（毫秒）
    var mark = System.currentTimeMillis()         // 本次采样标记点
    // The loop stops when the scope is no longer active or the stored total reaches 1,800,000 ms
    // (30 minutes).
    while (hk5wm.xk4fi45(this) && BuildFlags.dailyActiveMillis < 30 * 60 * 1000) {
        // 每2分钟轮询一次
        b6stqx_2.pa0afl8(2 * 60 * 1000L)
        // 累加距上次记录的间隔
        val now = System.currentTimeMillis()
        // This value is in milliseconds. It is wall-clock time since the last tick.
        totalSeconds += (now - mark)
        mark = now

        when {
            // 20分钟事件（进程级仅触发一次）
            BuildFlags.dailyActiveMillis < 20 * 60 * 1000 && totalSeconds in (20 * 60 * 1000)..(25 * 60 * 1000 - 1) -> {
                BuildFlags.dailyActiveMillis = totalSeconds
                AnalyticsLogger.logEvent("activity_24h_duration_20min")
                AnalyticsLogger.logEvent("day1_time_20min")
            }

            // 25分钟事件（进程级仅触发一次）
            BuildFlags.dailyActiveMillis < 25 * 60 * 1000 && totalSeconds in (25 * 60 * 1000)..(30 * 60 * 1000 - 1) -> {
                BuildFlags.dailyActiveMillis = totalSeconds
                AnalyticsLogger.logEvent("day1_time_25min")
            }

            // 30分钟事件（达到后退出循环）
            totalSeconds >= 30 * 60 * 1000 -> {
                BuildFlags.dailyActiveMillis = totalSeconds
                AnalyticsLogger.logEvent("day1_time_30min")
            }
        }

        // 每次循环后持久化一次累计时长
        ColorDataKey.writeLong("new_user_active_time", totalSeconds)

    }
}
