/*
 * Posts and removes Runnables on the main looper through one Handler created on first use.
 * removeCallbacks needs the same Runnable instance that was posted.
 */
package ui

import android.os.Handler
import android.os.Looper

/** The main thread's handler. */
object MainHandler {
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(delayMillis: Long, task: Runnable) {
        handler.value.postDelayed(task, delayMillis)
    }

    fun removeCallbacks(task: Runnable) {
        handler.value.removeCallbacks(task)
    }
}
