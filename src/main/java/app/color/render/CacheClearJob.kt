/*
 * Waits for the given delay, then runs the callback stored under the key and removes both the
 * callback and its pending job.
 */
package app.color.render

import kotlinx.coroutines.delay

class CacheClearJob(
    private val delayMillis: Long,
    private val cacheKey: Any
) {
    suspend fun run() {
        // 延迟到期后执行该键的回调并清除记录
        delay(delayMillis)
        CaptureHolder.callbacks[cacheKey]?.invoke()
        CaptureHolder.callbacks.remove(cacheKey)
        CaptureHolder.pendingJobs.remove(cacheKey)
    }
}
