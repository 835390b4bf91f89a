package app.billing

import store.SubscriptionStore

internal class SubscriptionSyncJob(private val owner: BillingManager) {
    suspend fun run() {
        // The store is replaced only with a non-empty map; when empty, defaults are reported and
        // the store keeps its old contents.
        if (owner.subscriptions.isNotEmpty()) {
            val subscriptions = owner.subscriptions
            SubscriptionStore.subscriptions.clear()
            SubscriptionStore.subscriptions.putAll(subscriptions)
            owner.callback.onSubscriptionsLoaded(subscriptions.toMap())
        } else {
            owner.callback.onSubscriptionsLoaded(owner.defaultSubscriptions.toMap())
        }
    }
}
