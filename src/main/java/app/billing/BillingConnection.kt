package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import kotlin.coroutines.CoroutineContext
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
 * Starts the billing service connection and suspends until [ConnectionResultListener]
 * receives the setup result.
 */
suspend fun com.android.billingclient.api.hk5wm.connect() =
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = ConnectionResultListener(continuation)
        // The receiver must be the concrete client type, since its state fields are read and
        // written directly; any other implementation fails this cast.
        val connection = this as com.android.billingclient.api.sjvjk_2
        // An already valid connection reports success immediately without touching state or
        // rebinding.
        if (connection.exbt3ah()) {
            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
            listener.exbt3ah(com.android.billingclient.api.vuv4y_2.a078ftf)
            return@suspendCancellableCoroutine
        }
        // Connection state: 1 while connecting, 3 once closed
        when (connection.exbt3ah) {
            // A second caller during connecting gets an immediate result instead of waiting for
            // the first bind.
            1 -> {
                com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.")
                listener.exbt3ah(com.android.billingclient.api.vuv4y_2.sjvjk)
                return@suspendCancellableCoroutine
            }
            // A closed client is terminal; reconnecting requires a new instance.
            3 -> {
                com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                listener.exbt3ah(com.android.billingclient.api.vuv4y_2.mec03odu)
                return@suspendCancellableCoroutine
            }
        }
        // State is set to connecting before any registration or binding, so every failure path
        // below must reset it to 0.
        connection.exbt3ah = 1
        val broadcastManager = connection.sjvjk
        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val receiver = broadcastManager.receiver as com.android.billingclient.api.xk4fi45_2
        val context = broadcastManager.context as Context
        // Registers the purchase update receiver only once
        if (!receiver.pa0afl8) {
            val binding = receiver.hk5wm
            // From API 33 registration goes through a helper rather than the plain
            // registerReceiver call.
            if (Build.VERSION.SDK_INT >= 33) {
                androidx.privacysandbox.ads.adservices.measurement.exbt3ah.xpzg(
                    context,
                    binding.receiver as com.android.billingclient.api.xk4fi45_2,
                    filter
                )
            } else {
                context.registerReceiver(binding.receiver as com.android.billingclient.api.xk4fi45_2, filter)
            }
            receiver.pa0afl8 = true
        }
        com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Starting in-app billing setup.")
        // The service connection holds the listener, so the setup result is delivered when the
        // bind completes.
        connection.zalvivia = com.android.billingclient.api.kk7kl5_2(connection, listener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").apply {
            `package` = "com.android.vending"
        }
        // Only the first resolved service is used; an empty or null result means no billing
        // service is installed.
        val resolveInfos = connection.z282z.packageManager.queryIntentServices(intent, 0)
        if (resolveInfos.isNullOrEmpty()) {
            connection.exbt3ah = 0
            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
            listener.exbt3ah(com.android.billingclient.api.vuv4y_2.hk5wm)
            return@suspendCancellableCoroutine
        }
        val serviceInfo = resolveInfos[0].serviceInfo
        if (serviceInfo == null) {
            connection.exbt3ah = 0
            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
            listener.exbt3ah(com.android.billingclient.api.vuv4y_2.hk5wm)
            return@suspendCancellableCoroutine
        }
        val packageName = serviceInfo.packageName
        val servicePackage = serviceInfo.name
        // The resolved service must belong to the expected package and have a class name,
        // otherwise binding is refused.
        if ("com.android.vending" != packageName || servicePackage == null) {
            com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "The device doesn't have valid Play Store.")
            connection.exbt3ah = 0
            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
            listener.exbt3ah(com.android.billingclient.api.vuv4y_2.hk5wm)
            return@suspendCancellableCoroutine
        }
        val component = ComponentName(packageName, servicePackage)
        val bindIntent = Intent(intent).apply {
            setComponent(component)
            putExtra("playBillingLibraryVersion", connection.pa0afl8)
        }
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if not running; false
        // means the bind was denied.
        if (!connection.z282z.bindService(bindIntent, connection.zalvivia, 1)) {
            com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
            connection.exbt3ah = 0
            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
            listener.exbt3ah(com.android.billingclient.api.vuv4y_2.hk5wm)
            return@suspendCancellableCoroutine
        }
        // The coroutine stays suspended here until the service connection reports back through the
        // listener.
        com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Service was bonded successfully.")
    }

/**
 * Launches [block] in the global scope with [context], a supervisor job
 * and a [LaunchContextElement].
 */
fun runInBackground(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) {
    // SupervisorJob keeps a failing block from cancelling its siblings through the shared context.
    GlobalScope.launch(context + SupervisorJob() + LaunchContextElement(0), block = block)
}

/**
 * Ensures the billing client is connected, connecting via [connect] only if needed.
 * Runs under [connectionLock] so only one connection attempt runs at a time.
 */
suspend fun awaitConnection(client: com.android.billingclient.api.sjvjk_2) {
    // The connected check runs inside the lock, so a caller that waited behind a successful
    // connect skips reconnecting.
    connectionLock.withLock {
        if (!client.exbt3ah()) {
            client.connect()
        }
    }
}
