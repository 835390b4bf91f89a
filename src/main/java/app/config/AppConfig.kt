/*
 * The Handler is built lazily on first use; schedule and cancel both go through it.
 */
package app.config

import android.os.Handler
import app.storage.ProviderFactory

/** Runs tasks on the main thread after a delay. */
object AppConfig {
    private val handler by lazy { ProviderFactory.FACTORY_11() as Handler }

    fun schedule(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }

    /**
     * Only pending posts of this same Runnable instance are removed.
     */
    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
