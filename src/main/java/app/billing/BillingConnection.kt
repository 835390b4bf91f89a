package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Guards connection attempts so concurrent callers of awaitConnection never start two binds at
 * once.
 */
val connectionLock: Mutex = Mutex()

/**
 * Starts the billing service connection and suspends until [BillingSetupListener]
 * receives the setup result; a failed setup (no Play Store) resumes with an exception.
 */
suspend fun BillingClient.connect() =
    suspendCancellableCoroutine<Any?> { continuation ->
        startConnection(BillingSetupListener(continuation))
    }

/**
 * Queries the product details and suspends until the store answers.
 */
suspend fun queryProductDetails(client: BillingClient, params: QueryProductDetailsParams) =
    suspendCancellableCoroutine<Pair<BillingResult, List<ProductDetails>?>> { continuation ->
        client.queryProductDetailsAsync(params) { billingResult, detailsList ->
            continuation.resume(billingResult to detailsList)
        }
    }

/**
 * Launches [block] in the global scope with [context], a supervisor job
 * and a [SwitchingExceptionHandler] that swallows what the block throws.
 */
fun runInBackground(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) {
    // SupervisorJob keeps a failing block from cancelling its siblings through the shared context.
    GlobalScope.launch(context + SupervisorJob() + SwitchingExceptionHandler(0), block = block)
}

/**
 * Ensures the billing client is connected, connecting via [connect] only if needed.
 * Runs under [connectionLock] so only one connection attempt runs at a time.
 */
suspend fun BillingClient.awaitConnection() {
    // The connected check runs inside the lock, so a caller that waited behind a successful
    // connect skips reconnecting.
    connectionLock.withLock {
        if (!isReady) {
            connect()
        }
    }
}
