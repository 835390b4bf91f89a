/*
 * Holds process-wide state for timing category loads and reporting them to analytics. schedule
 * runs delayed actions keyed by string and replaces any earlier job with the same key; cancel and
 * cancelForColor stop them. setCategory resets the report flags when the category changes.
 * reportLoadTime sends one event once every expected item is among the loaded ones.
 */
package app.tracking

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object PageLoadTracker {
    @Volatile @JvmField var reportPending = false  // 是否有待上报的加载耗时
    @JvmField var categoryChangedAt = 0L           // 分类切换时间戳（毫秒）
    @JvmField var loadDuration = 0L             // 总加载耗时（毫秒）
    @JvmField @Volatile var loadReported = false   // 是否已统计过加载时长
    @JvmField val jobs = LinkedHashMap<String, Job>()          // 定时任务集合
    @JvmField val startedKeys = LinkedHashSet<String>()     // 已启动的定时任务Key集合
    @JvmField var sourceKey = ""                 // 来源键（如颜色来源）
    @JvmField var category = ""               // 当前颜色分类
    @JvmField val pendingItems = LinkedHashSet<String>()     // 已开始加载但未完成的项
    @JvmField val expectedItems = LinkedHashSet<String>()     // 本轮预期加载的总项
    @JvmField val loadedItems = LinkedHashSet<String>()     // 已完成加载的项

    //开始定时任务
    @Synchronized
    fun schedule(
        key: String,
        delayMs: Long = 1500,
        context: CoroutineContext = Dispatchers.IO,
        action: () -> Unit
    ) {
        // Cancelling first leaves at most one pending job per key, and rescheduling restarts that
        // key's delay.
        jobs[key]?.cancel()
        val scope = CoroutineScope(context)
        jobs[key] = scope.launch {
            delay(delayMs)
            action()
            synchronized(this@PageLoadTracker) {
                // The entry is removed only if it still maps to this job, so a job replaced by a
                // later schedule call cannot delete its successor.
                if (jobs[key] === coroutineContext[Job]) jobs.remove(key)
            }
        }
    }

    fun reportLoadTime() {
        // Report only once every expected item has loaded (pictures of the pages beside it may
        // load too) and a report is pending.
        if (!loadedItems.containsAll(expectedItems) || !reportPending) return
        // The flag is cleared before the duration check, so a total of 30 seconds or more is
        // dropped rather than reported later.
        reportPending = false
        val totalMs = loadDuration
        if (totalMs >= 30_000) return

        // 上报分类加载耗时
        val bundle = Bundle().apply {
            putLong("total_duration", totalMs)
            putString("sort", category)
        }
        AnalyticsLogger.logEventWithBundle(
            bundle,
            "library_category_load_time"
        )
    }

    @Synchronized
    fun cancel(key: String) {
        jobs[key]?.cancel()
        jobs.remove(key)
    }

    @Synchronized
    fun cancelForColor(colorDetail: ColorDetailImpl, colorSourceData: ColorSourceData) {
        // The key joins source, category and paint id with no separator, so any schedule call
        // meant to be cancelled here must build its key the same way.
        cancel("${colorSourceData.source}${colorSourceData.category}${colorDetail.paintId}")
    }

    @Synchronized
    fun setCategory(newCategory: String) {
        // Setting the category it already holds changes nothing, so the timestamp and flags
        // survive repeated calls.
        if (newCategory != category) {
            category = newCategory
            categoryChangedAt = System.currentTimeMillis()
            // 切换分类时重置加载状态
            loadReported = false
            reportPending = false
        }
    }
}
