/*
 * Answers every call on the caller's thread, invoking the listener before the method returns, so
 * code under test sees results at once without a looper. The lists it fills let tests check which
 * tokens were consumed or acknowledged and which flows were launched.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.*

/**
 * The Play Store's side of a BillingClient for tests: it is connected, consumes and acknowledges
 * what it is asked, answers [details] (none by default), holds [held] (in-app first, then
 * subscriptions, in the order they are queried) and records the purchase flows it is asked to launch.
 */
class StoreDouble(private vararg val held: List<Purchase>) : BillingClient() {
    // Empty details make queryProductDetailsAsync answer ITEM_UNAVAILABLE with an empty list. Any
    // details give OK.
    var details = emptyList<ProductDetails>()
    val consumed = mutableListOf<String>()
    val acknowledged = mutableListOf<String>()
    val launched = mutableListOf<BillingFlowParams>()
    // Counts purchase queries, so the nth query receives held[n], and queries past the end get an
    // empty list.
    private var queries = 0
    // Builds a BillingResult that carries only a response code, which is all every answer here
    // needs.
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    // Reports setup finished with OK at once, so a connect call has completed by the time it
    // returns.
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    override fun endConnection() {}
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // Records the token, then confirms OK. Tests compare the list, for example ["pack"] after
        // one pack is consumed.
        consumed += params.purchaseToken
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        acknowledged += params.purchaseToken
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(result(if (details.isEmpty()) BillingResponseCode.ITEM_UNAVAILABLE else BillingResponseCode.OK), details)
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Records the params without showing any UI and reports OK, so tests can count the flows
        // launched.
        launched += params
        return result(BillingResponseCode.OK)
    }
    // queries++ yields its value before incrementing, so the first query gets held[0]. A fresh
    // mutable copy is passed each time, so the listener may change it.
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), held.getOrElse(queries++) { emptyList() }.toMutableList())

    override fun isFeatureSupported(feature: String): BillingResult = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = TODO()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = TODO()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
}
