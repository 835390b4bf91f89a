/*
 * Suspends the caller until the lifecycle is at least STARTED. It returns at once if that state
 * has already been reached; otherwise it registers a ContinuationObserver that wraps the
 * continuation. The finally block unregisters the observer on normal resumption and on
 * cancellation alike.
 */
package app.lifecycle.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 等待生命周期进入STARTED或更高状态
 */
suspend fun awaitAtLeastStarted(lifecycle: Lifecycle) {
    // The fast path skips creating and registering an observer.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    // The observer is declared outside the suspend block so that finally can reach it; it stays
    // null if registration never happened.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->  // 挂起协程等待条件满足
            // 创建生命周期观察者
            val obs = ContinuationObserver(continuation)
            observer = obs
            lifecycle.addObserver(obs)  // 添加观察者到生命周期
        }
    } finally {
        observer?.let { lifecycle.removeObserver(it) }  // 清理观察者
    }
}
