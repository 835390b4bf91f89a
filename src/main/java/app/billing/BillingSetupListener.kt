package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Listener that handles billing setup completion and task completion.
 *
 * Implements [BillingClientStateListener] to resume a coroutine with success/failure,
 * and also [OnCompleteListener] for Play services tasks.
 *
 * @property continuation Continuation to resume when setup finishes (success or failure).
 */
class BillingSetupListener(
    private val continuation: CancellableContinuation<Any?>
) : BillingClientStateListener, OnCompleteListener<Any> {

    /**
     * Called when the billing client finishes connecting (or fails).
     *
     * @param billingResult Result of the billing setup.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Ignores results that arrive after the continuation was cancelled or already resumed,
        // because resuming twice throws.
        if (!continuation.isActive) return
        // Only OK counts as success. Every other code resumes with an exception carrying the debug
        // message and the response code.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(Unit)
        } else {
            val factory = billingResult.run {
                "Billing setup failed: $debugMessage (code $responseCode)"
            }
            val exception = RuntimeException(factory)
            continuation.resumeWithException(exception)
        }
    }

    /**
     * Called when the billing service is disconnected.
     * No action is taken.
     */
    override fun onBillingServiceDisconnected() { }

    /**
     * Called when a task completes.
     * Resumes continuation with the result or exception, or cancels it if the task was canceled.
     */
    override fun onComplete(task: Task<Any>) {
        // task.result is read only when there is no exception and the task was not cancelled,
        // since reading it then would throw.
        val exception = task.exception
        when {
            exception == null -> {
                // A cancelled task cancels the coroutine instead of resuming it.
                if (task.isCanceled) continuation.cancel(null)
                else continuation.resume(task.result)
            }
            else -> continuation.resumeWithException(exception)
        }
    }
}
