/*
 * Every method locks the object itself, which guards the blocked set and both maps; callbacks
 * keeps the latest block per key and pendingJobs that key's job.
 */
package app.color.render

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Throttles work by key: while a key's job waits out its delay, later calls only replace the block
 * it will run (CacheClearJob). A blocked key runs nothing.
 */
object CaptureHolder {
    val callbacks = HashMap<Any, () -> Unit>()
    val pendingJobs = HashMap<Any, Job>()
    private val blocked = HashSet<Any>()

    fun put(key: Any, block: Boolean) = synchronized(this) {
        if (block) blocked.add(key) else blocked.remove(key)
    }

    fun run(key: Any, delayMillis: Long, block: () -> Unit) = synchronized(this) {
        if (key in blocked) return@synchronized
        callbacks[key] = block
        if (pendingJobs[key]?.isActive == true) return@synchronized
        // Each job gets its own scope on the main dispatcher, and put(key, true) does not cancel a
        // job that is already pending.
        pendingJobs[key] = CoroutineScope(Dispatchers.Main).launch { CacheClearJob(delayMillis, key).run() }
    }
}
