/*
 * Loads a drawable from source while holding one permit of the kotlinx Semaphore named dispatcher,
 * which caps how many loads run at once.
 */
package app.cache

import app.gate.Gate
import app.image2.LoadMoreCallback
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

internal class DrawableLoader(
    val source: ImageSource,
    val semaphore: Gate,
    val dispatcher: Semaphore,
    val limit: Int
) : Loader {

    override suspend fun load(): DrawableResult {
        dispatcher.acquire()
        try {
            // runInterruptible runs the blocking work in the caller's context and interrupts it if
            // the coroutine is cancelled.
            return runInterruptible(EmptyCoroutineContext, LoadMoreCallback(this, 1))
        } finally {
            dispatcher.release()
        }
    }
}
