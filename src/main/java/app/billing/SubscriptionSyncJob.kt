/*
 * Pushes subscription data to the owner's callback as a map copy, first refreshing the shared
 * subscriptionsById cache when subsDetails has entries.
 */
package app.billing

import app.billing2.BillingManager.subscriptionsById

internal class SubscriptionSyncJob(private val owner: BillingManager) {
    suspend fun run() {
        if (owner.subsDetails.isNotEmpty()) {
            val subscriptions = owner.subsDetails
            // Clearing before putAll drops ids missing from subsDetails, so the cache matches it
            // exactly.
            subscriptionsById.clear()
            subscriptionsById.putAll(subscriptions)
            owner.callback(subscriptions.toMap())
        } else {
            // With no details, the callback gets a copy of subsProductsProcessors and the cache is
            // left untouched.
            owner.callback(owner.subsProductsProcessors.toMap())
        }
    }
}
