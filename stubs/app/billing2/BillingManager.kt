// TEMPORARY, not a stand-in: the billing branch brings app/billing2/BillingManager.kt into the
// build. Until it lands on main, this holds only the paid-user flag that the interstitial tracker
// reads. Delete this file when the real one builds.
package app.billing2

object BillingManager {
    var initialized = false
}
