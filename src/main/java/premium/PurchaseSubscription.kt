package premium

import app.di2.PremiumAction

/** Buys the plan selected on the premium screen. */
object PurchaseSubscription : PremiumAction()
