/*
 * Action carrying the subscription period that was picked.
 */
package premium

import app.di2.PremiumAction

data class SelectedSubscribe(
    val type: SubscriptionPeriod
) : PremiumAction()
