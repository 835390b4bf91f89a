/*
 * Keeps the app's Google Play Billing state: fixed default prices, live product prices, owned
 * purchases, and the consume and acknowledge steps that follow a purchase. init must run first,
 * since it sets the lateinit callback, fills the default maps and creates billingClient, and every
 * query returns early while billingClient is null. queryProducts starts background coroutines that
 * load product details into iapsMap, subsMap and iapsProducts and check owned purchases, and
 * launchBilling reads those maps to start a flow. Purchase results arrive through
 * purchasesUpdatedListener or the query callbacks, lead to consumeIAPs or acknowledgeSubscription,
 * and end in callback methods posted to MainDispatcherLoader.a. The volatile flags and
 * queryPurchaseTimes are shared between the caller's thread and these coroutines.
 */
package com.melnelia.billingGooglePlay

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import androidx.annotation.Keep

import b2.a as ProductListBuilder

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a as BillingParams
import com.android.billingclient.api.c0_2 as BillingCall
import com.android.billingclient.api.c_2 as BillingClient
import com.android.billingclient.api.d0_2 as ConsumeAction
import com.android.billingclient.api.d_2 as BillingClientImpl
import com.android.billingclient.api.j0_2 as BillingLogger
import com.android.billingclient.api.k as BillingResult
import com.android.billingclient.api.l0_2 as BillingResponses
import com.android.billingclient.api.r_2 as ProductDetails
import com.android.billingclient.api.t as ProductDetailsResult
import com.android.billingclient.api.w_2 as PurchasesUpdatedListener
import com.android.billingclient.api.x_2 as ProductParamsBuilder
import com.android.billingclient.api.y_2 as ProductParams
import com.facebook.appevents.g as CoroutineLauncher
import com.google.android.gms.internal.play_billing.zzb as PlayLog

import fo.k0_2 as ResultSource
import fo.t1 as Job
import fo.v0_2 as Dispatchers

import j2.i as BillingFlowLauncher
import j2.j as BillingStatusLauncher

import java.math.RoundingMode

import jd.e as BillingClientConfig

import ko.o_2 as MainDispatcherLoader

import mf.c_2 as ProductDetailsQuery

import wd.o_2 as TimeoutAction

import x5.a as PurchaseCallback
import x5.b_2 as IapDetail
import x5.e as BillingCache
import x5.f_2 as SubsDetail
import x5.g as ProductType

@Keep
class BillingGooglePlay {
    /**
     * Job from the most recent queryPurchaseList launch; a create-time call passes a(null) to it
     * before replacing it.
     */
    private var queryPurchaseJob: Job? = null

    /**
     * Counts retry calls of queryPurchaseList(false); create-time calls and destroy reset it to 0.
     */
    @Volatile
    var queryPurchaseTimes = 0
    /**
     * Product details keyed by product id, kept only for products with a positive price;
     * launchBilling looks goods up here.
     */
    private val iapsProducts = mutableMapOf<String, ProductDetails>()
    /**
     * Live goods prices from handleIAPDetails, keyed by product id.
     */
    val iapsMap = mutableMapOf<String, IapDetail>()
    /**
     * Live subscription prices from handleSubsDetails, keyed by the id of each entry in the
     * details' h list.
     */
    val subsMap = mutableMapOf<String, SubsDetail>()
    /**
     * Fixed goods prices built in init; its keys are the ids queried by queryIAPDetails, and its f
     * value divides live prices.
     */
    val defaultIAPMap = mutableMapOf<String, IapDetail>()
    val defaultSubsMap = mutableMapOf<String, SubsDetail>()
    lateinit var callback: PurchaseCallback
    var billingClient: BillingClient? = null
    /**
     * Limit on retry calls; with the post-increment check, only calls that see a count of 0, 1 or
     * 2 run.
     */
    private val queryPurchaseMaxTimes = 3

    /**
     * Cleared by a failed details query and by destroy; while both this and isSubsQueried are
     * true, queryProductList does nothing.
     */
    @Volatile
    var isIAPsQueried: Boolean = false

    @Volatile
    var isSubsQueried: Boolean = false

    /**
     * While true, queryPurchaseList returns at once; failed purchase queries and destroy clear it.
     */
    @Volatile
    var isPurchaseUpdates = false
    /**
     * Set by launchBilling; tells purchasesUpdatedListener whether an update is consumed as goods
     * or acknowledged as a subscription.
     */
    var isPurchaseGoods = true
    /**
     * Set when a subscription purchase is found owned or is acknowledged with code 0.
     */
    var subsPurchase: Purchase? = null
    var subsProductDetails: ProductDetails? = null
    var subsProductId: String = ""
    /**
     * Handed to the billing client in init, so purchase updates reach the private method of the
     * same name.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list -> purchasesUpdatedListener(billingResult, list) }


    /**
     * Must run before any other call. Builds the defaults, copies them into BillingCache, then
     * creates billingClient.
     */
    fun init(context: Context, callback: PurchaseCallback) {
        this.callback = callback

        // Each IapDetail holds the id, a display price, the price times 1,000,000, that value
        // divided by the rate, a string for it, and the rate; for countryfarm_100_hint, 5990000 /
        // 0.5 = 11980000.
        val iapDetailList = mutableMapOf<String, IapDetail>()
        iapDetailList["countryfarm_10_hint"] = IapDetail(
            "countryfarm_10_hint",
            "$0.99",
            990000,
            (990000 / 1.0f).toLong(),
            "\$" + ((990000 / 1.0f).toLong()) / 1000000f,
            1.0f,
            ""
        )
        iapDetailList["countryfarm_25_hint"] = IapDetail(
            "countryfarm_25_hint",
            "$1.99",
            1990000,
            (1990000 / 1.0f).toLong(),
            "\$" + ((1990000 / 1.0f).toLong()) / 1000000f,
            1.0f,
            ""
        )
        iapDetailList["countryfarm_100_hint"] = IapDetail(
            "countryfarm_100_hint",
            "$5.99",
            5990000,
            (5990000 / 0.5f).toLong(),
            "\$" + ((5990000 / 0.5f).toLong()) / 1000000f,
            0.5f,
            ""
        )
        iapDetailList["countryfarm_250_hint"] = IapDetail(
            "countryfarm_250_hint",
            "$9.99",
            9990000,
            (9990000 / 0.39f).toLong(),
            "\$" + ((9990000 / 0.39f).toLong()) / 1000000f,
            0.39f,
            ""
        )

        defaultIAPMap.clear()
        // The fifth value is rebuilt from the fourth and second; for countryfarm_100_hint,
        // getOriginFormattedPrice(11980000, "$5.99") gives "$11.98".
        iapDetailList.values.forEach {
            val defaultPriceFormat = getOriginFormattedPrice(it.d, it.b)
            defaultIAPMap[it.a] = IapDetail(
                it.a,
                it.b,
                it.c,
                it.d,
                defaultPriceFormat,
                it.f,
                it.g
            )
        }
        // BillingCache.b is replaced with the goods defaults so it matches defaultIAPMap.
        BillingCache.b.apply {
            clear()
            putAll(defaultIAPMap)
        }

        // Subscription defaults add a period string after the id, so the micro price is the fourth
        // value, the divided price the fifth and the rate the seventh.
        val subsDetailList = mutableMapOf<String, SubsDetail>()
        //Weekly $4.99
        subsDetailList["countryfarm-weekly"] =
            SubsDetail(
                "countryfarm-weekly",
                "P1W",
                "$4.99",
                4990000,
                (4990000 / 1.0f).toLong(),
                "\$" + ((4990000 / 1.0f).toLong()) / 1000000f,
                1.0f,
                ""
            )
        //Monthly $9.99
        subsDetailList["countryfarm-monthly"] =
            SubsDetail(
                "countryfarm-monthly",
                "P1M",
                "$9.99",
                9990000,
                (9990000 / 0.47f).toLong(),
                "\$" + ((9990000 / 0.47f).toLong()) / 1000000f,
                0.47f,
                ""
            )
        //Yearly $49.99
        subsDetailList["countryfarm-yearly"] =
            SubsDetail(
                "countryfarm-yearly",
                "P1Y",
                "$49.99",
                49990000,
                (49990000 / 0.19f).toLong(),
                "\$" + ((49990000 / 0.19f).toLong()) / 1000000f,
                0.19f,
                ""
            )

        defaultSubsMap.clear()
        // Rebuilds the sixth value from the fifth and third; weekly gives
        // getOriginFormattedPrice(4990000, "$4.99") = "$4.99".
        subsDetailList.values.forEach {
            val defaultPriceFormat = getOriginFormattedPrice(it.e, it.c)

            defaultSubsMap[it.a] = SubsDetail(
                it.a,
                it.b,
                it.c,
                it.d,
                it.e,
                defaultPriceFormat,
                it.g,
                it.h
            )

        }
        // BillingCache.c likewise mirrors defaultSubsMap.
        BillingCache.c.apply {
            clear()
            putAll(defaultSubsMap)
        }

        billingClient =
            BillingClientImpl(
                BillingClientConfig(7),
                context,
                purchasesUpdatedListener,
            )

    }

    /**
     * Turns a micro-unit amount into a two-decimal string and prefixes everything up to and
     * including the last character of formattedPrice that is neither a digit nor a dot. Example:
     * 990000 with "$0.99" finds index 0, so the prefix is "$", the amount 0.99 and the result
     * "$0.99"; "US$4.99" gives the prefix "US$".
     */
    fun getOriginFormattedPrice(price: Long, formattedPrice: String?): String {
        val originPrice = price.toBigDecimal().movePointLeft(6)
        var currencySymbol = ""
        if (formattedPrice != null) {
            // Everything up to the last character that is neither a digit nor '.' is the currency symbol
            val currencySymbolIndex = formattedPrice.indexOfLast {
                !(it.isDigit() || it == '.')
            }
            // The prefix is kept only when at least one character follows it; for "USD" the last
            // index is 2, and 3 is past the end, so only the number is returned.
            if (currencySymbolIndex != -1 && currencySymbolIndex.inc() <= formattedPrice.length - 1) {
                currencySymbol =
                    formattedPrice.substring(startIndex = 0, endIndex = currencySymbolIndex.inc())
            }
        }
        // HALF_UP rounding: 1234567 micros become 1.234567 and then 1.23.
        val priceString = originPrice.setScale(2, RoundingMode.HALF_UP)

        return currencySymbol + priceString
    }

    /**
     * Returns formattedPrice unchanged unless it is null or blank; then the micro amount is shown
     * with two decimals and no symbol, e.g. 1990000 becomes "1.99".
     */
    fun getFormattedPrice(price: Long, formattedPrice: String?): String {
        if (formattedPrice.isNullOrBlank()) {
            val priceString =
                price.toBigDecimal().movePointLeft(6).setScale(2, RoundingMode.HALF_UP)

            return priceString.toString()
        }
        return formattedPrice
    }

    /**
     * Skipped only when both flags are true; otherwise one coroutine loads subscription details
     * and then goods details in sequence.
     */
    private fun queryProductList() {
        if (isIAPsQueried && isSubsQueried) {
            return
        }

        CoroutineLauncher.r(Dispatchers.b) {
            querySubsDetails()
            queryIAPDetails()
        }
    }

    /**
     * Both halves launch coroutines and return at once, so the maps may still be empty when this
     * returns.
     */
    fun queryProducts() {
        queryProductList()
        queryPurchaseList(true)
    }

    /**
     * Hands the work to BillingStatusLauncher on Dispatchers.b.
     */
    fun queryBillingStatus(isCreate: Boolean) {
        CoroutineLauncher.r(Dispatchers.b, BillingStatusLauncher(this, isCreate, null))
    }


    /**
     * Only response code 0 is acted on; any other code or a null list is ignored.
     */
    private fun purchasesUpdatedListener(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        if (billingResult.a_4 == 0) {
            // The path depends on isPurchaseGoods as last set by launchBilling: goods in any state
            // other than 1 are left alone, while subscriptions are acknowledged in every state
            // with reBilling false.
            purchaseList?.forEach { purchase ->
                if (isPurchaseGoods) {
                    // Pending purchases are consumed once their payment has completed
                    if (purchase.b() == 1) {
                        consumeIAPs(purchase, true)
                    }
                } else {
                    acknowledgeSubscription(purchase, false)
                }
            }
        }
    }

    /**
     * Consumes a goods purchase and reports the outcome to callback on MainDispatcherLoader.a. A
     * missing token throws before anything else is checked; a null billingClient then returns
     * without a callback.
     */
    private fun consumeIAPs(purchase: Purchase, isNotifySubsCallback: Boolean) {
        val purchaseToken = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
        val params = BillingParams(1)
        params.c = purchaseToken
        val client = (billingClient ?: return) as BillingClientImpl
        // Success reports the purchase's quantity (1 when the "quantity" key is absent) and a copy
        // of its product ids; failure reports PaymentCode.Error with PurchaseTiming.ConsumeIAPs.
        val onConsumed: (BillingResult, String) -> Unit = { billingResult, _ ->
            if (billingResult.a_4 == 0) {
                val quantity = purchase.c.optInt("quantity", 1)
                val skus = mutableListOf<String>().apply {
                    addAll(purchase.a())
                }

                CoroutineLauncher.r(MainDispatcherLoader.a) {
                    callback.onPurchase(
                        true,
                        quantity,
                        skus,
                        isNotifySubsCallback,
                        ProductType.Goods
                    )
                }

            } else {
                CoroutineLauncher.r(MainDispatcherLoader.a) {
                    callback.onSubscriptionStatus(
                        PaymentCode.Error.value,
                        isNotifySubsCallback,
                        PurchaseTiming.ConsumeIAPs,
                    )
                }
            }
        }

        // Failures that happen before the request is sent are reported to the listener directly
        if (!client.a()) {
            // The result goes to onConsumed on the current thread, and its failure callback is
            // still posted to MainDispatcherLoader.a.
            val result = BillingResponses.j
            client.j(BillingLogger.a(2, 4, result))
            onConsumed(result, params.c)
        } else if (client.i(
                BillingCall(client, params, onConsumed, 0),
                30000L,
                ConsumeAction(client, onConsumed, params, 0),
                client.e()
            ) == null
        ) {
            // When client.i returns null, the result from client.g() goes to the same callback as
            // any other failure.
            val result = client.g()
            client.j(BillingLogger.a(25, 4, result))
            onConsumed(result, params.c)
        }
    }


    /**
     * Requests details for every key of defaultIAPMap as "inapp", so only those ids can appear in
     * iapsMap.
     */
    suspend fun queryIAPDetails() {
        val client = billingClient ?: return
        val skuList = mutableListOf<ProductParams>()
        defaultIAPMap.keys.forEach {
            val paramBuilder = ProductParamsBuilder()
            paramBuilder.b = it
            paramBuilder.c = "inapp"
            val param = paramBuilder.a()
            skuList.add(param)
        }

        val paramsBuilder = ProductListBuilder(6, false)
        paramsBuilder.n(skuList)
        val params = ProductDetailsQuery(paramsBuilder)

        // Suspends until the product details response arrives
        val deferred = ResultSource.b()
        val listener = ProductDetailsQuery(9, false)
        listener.c = deferred
        client.b(params, listener)
        // Nothing is stored unless a_4.a_4 of the result is 0.
        val result = deferred.D() as ProductDetailsResult

        if (result.a_4.a_4 != 0) {
            // Clears the flag so a later queryProductList runs again.
            isIAPsQueried = false
            return
        }
        // Entries whose d is not "inapp" are skipped.
        result.b?.forEach {
            if (it.d == "inapp") {
                handleIAPDetails(it)
            }
        }
    }

    /**
     * Missing pricing gives price 0, and such products are dropped at the end. The rate comes from
     * defaultIAPMap and defaults to 1; a live price of 5990000 for countryfarm_100_hint at rate
     * 0.5 gives 11980000 and, with "$" as the currency string, an origin price of "$11.98".
     */
    private fun handleIAPDetails(skuDetails: ProductDetails) {
        val pricingPhases = skuDetails.a()
        val currency = pricingPhases?.a ?: ""
        val priceRate =
            defaultIAPMap[skuDetails.c]?.f ?: 1f
        val priceValue = pricingPhases?.b ?: 0L
        val priceValue0Rate = (priceValue / priceRate).toLong()
        val priceDescription = skuDetails.c

        val priceFormat = getFormattedPrice(priceValue, currency)
        val originPriceFormat = getOriginFormattedPrice(priceValue0Rate, currency)
        val iapDetails = IapDetail(
            priceDescription,
            priceFormat,
            priceValue,
            priceValue0Rate,
            originPriceFormat,
            priceRate,
            ""
        )

        // Both maps are written together, so launchBilling finds product details for every id in
        // iapsMap.
        if (priceValue > 0) {
            iapsMap[priceDescription] = iapDetails
            iapsProducts[skuDetails.c] = skuDetails
        }
    }

    /**
     * Queries owned "subs" purchases and hands the answer to querySubsPurchaseStatusResult; does
     * nothing while billingClient is null.
     */
    fun querySubsPurchaseStatus(isCreate: Boolean) {
        val paramsBuilder = BillingParams(2)
        paramsBuilder.c = "subs"
        val params = paramsBuilder.a()
        billingClient?.c(params) { billingResult, purchaseList ->
            querySubsPurchaseStatusResult(billingResult, isCreate, purchaseList)
        }
    }

    private fun querySubsPurchaseStatusResult(
        billingResult: BillingResult,
        isCreate: Boolean,
        purchaseList: List<Purchase>
    ) {
        if (billingResult.a_4 == 0) {
            // No subscription owned: BillingCache.d is cleared and onSubsListener is still called.
            if (purchaseList.isEmpty()) {
                BillingCache.d = false
                CoroutineLauncher.r(MainDispatcherLoader.a) {
                    callback.onSubsListener(isCreate)
                }
            } else {
                // firstOrNull stops at the first purchase that handleSubsPurchaseStatus accepts,
                // so later purchases are not visited, while earlier ones may start
                // acknowledgements as a side effect. If none is accepted, no callback is posted
                // here, and any acknowledgement reports through acknowledgeSubscriptionResult.
                purchaseList.firstOrNull {
                    handleSubsPurchaseStatus(it, isCreate)
                }?.let { purchase ->
                    subsPurchase = purchase
                    BillingCache.d = true
                    // findSubsPurchase
                    CoroutineLauncher.r(MainDispatcherLoader.a) {
                        // Product ids come from callback.querySubsProductIds, not from the
                        // purchase.
                        callback.onPurchase(
                            true,
                            1,
                            callback.querySubsProductIds,
                            isCreate,
                            ProductType.Subscription
                        )
                    }
                }
            }
        } else {
            // On failure the flag is reset and, outside the create path, queryPurchaseList(false)
            // retries within the limit.
            isPurchaseUpdates = false
            if (!isCreate) {
                queryPurchaseList(false)
            }
        }
    }

    /**
     * Requests a single subscription product, "countryfarm_sub"; the per-plan ids stored in
     * subsMap come from the entries of its h list.
     */
    suspend fun querySubsDetails() {
        val client = billingClient ?: return
        val skuList = mutableListOf<ProductParams>()

        val paramBuilder = ProductParamsBuilder()
        paramBuilder.b = "countryfarm_sub"
        paramBuilder.c = "subs"
        val param = paramBuilder.a()
        skuList.add(param)

        val paramsBuilder = ProductListBuilder(6, false)
        paramsBuilder.n(skuList)
        val params = ProductDetailsQuery(paramsBuilder)

        // Suspends until the product details response arrives
        val deferred = ResultSource.b()
        val listener = ProductDetailsQuery(9, false)
        listener.c = deferred
        client.b(params, listener)
        val result = deferred.D() as ProductDetailsResult

        if (result.a_4.a_4 != 0) {
            // Clears the flag so a later queryProductList retries.
            isSubsQueried = false
            return
        }
        result.b?.forEach {
            if (it.d == "subs") {
                handleSubsDetails(it)
            }
        }
    }


    /**
     * Stores the whole details in subsProductDetails whenever h is present. It then builds one
     * SubsDetail for each entry whose c.b list is non-empty, using the first element for price and
     * period. The rate comes from defaultSubsMap by entry id and defaults to 1, and entries priced
     * 0 are skipped.
     */
    private fun handleSubsDetails(skuDetails: ProductDetails) {

        skuDetails.h?.let { list ->
            subsProductDetails = skuDetails
            list.forEach {
                if (it.c.b.isNotEmpty()) {
                    val pricingPhase = it.c.b.first()
                    val currency = pricingPhase.a
                    val priceRate =
                        defaultSubsMap[it.a]?.g ?: 1f
                    val priceValue = pricingPhase.b
                    // At rate 1 (weekly), 4990000 stays 4990000; a rate below 1 raises the value
                    // shown as the origin price.
                    val priceValue0Rate = (priceValue / priceRate).toLong()
                    val priceDescription = it.a
                    val billingPeriod = pricingPhase.c
                    val priceFormat = getFormattedPrice(priceValue, currency)
                    val originPriceFormat = getOriginFormattedPrice(priceValue0Rate, currency)

                    val subsDetails = SubsDetail(
                        priceDescription,
                        billingPeriod,
                        priceFormat,
                        priceValue,
                        priceValue0Rate,
                        originPriceFormat,
                        priceRate,
                        it.b
                    )

                    if (priceValue > 0) {
                        subsMap[priceDescription] = subsDetails
                    }
                }
            }
        }
    }


    /**
     * Does nothing while isPurchaseUpdates is true. A create call resets the count and always
     * launches. A retry launches only if the count before incrementing is below
     * queryPurchaseMaxTimes, so starting from 0 the first three retries run and later ones only
     * increment.
     */
    fun queryPurchaseList(isCreate: Boolean) {
        if (isPurchaseUpdates) {
            return
        }

        if (isCreate) {
            //Init a query purchase list task
            queryPurchaseTimes = 0
            queryPurchaseJob?.a(null)
            queryPurchaseJob =
                CoroutineLauncher.r(Dispatchers.b) {
                    queryIAPsPurchaseStatus()
                    querySubsPurchaseStatus(isCreate)
                }
        } else if (queryPurchaseTimes++ < queryPurchaseMaxTimes) {
            queryPurchaseJob =
                CoroutineLauncher.r(Dispatchers.b) {
                    queryIAPsPurchaseStatus()
                    querySubsPurchaseStatus(isCreate)
                }
        }

    }


    /**
     * Acknowledges a new subscription
     * [reBilling]true:reBilling;false:new billing
     */
    private fun acknowledgeSubscription(purchase: Purchase, reBilling: Boolean) {
        // The token check runs before the null-client check, so a purchase without a token throws
        // even when there is no client.
        val purchaseToken = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
        val params = BillingParams(0)
        params.c = purchaseToken
        val client = (billingClient ?: return) as BillingClientImpl
        // reBilling is forwarded as isNotifySubsCallback, which is only passed on to
        // onSubsListener.
        val onAcknowledged: (BillingResult) -> Unit = {
            acknowledgeSubscriptionResult(it.a_4, purchase, reBilling)
        }

        // Failures that happen before the request is sent are reported to the listener directly
        if (!client.a()) {
            // Each pre-send check passes its result straight to onAcknowledged, so every path ends
            // in acknowledgeSubscriptionResult.
            val result = BillingResponses.j
            client.j(BillingLogger.a(2, 3, result))
            onAcknowledged(result)
        } else if (TextUtils.isEmpty(params.c)) {
            PlayLog.zzk("BillingClient", "Please provide a valid purchase token.")
            val result = BillingResponses.g
            client.j(BillingLogger.a(26, 3, result))
            onAcknowledged(result)
        } else if (!client.l) {
            val result = BillingResponses.b
            client.j(BillingLogger.a(27, 3, result))
            onAcknowledged(result)
        } else if (client.i(
                BillingCall(client, params, onAcknowledged, 5),
                30000L,
                TimeoutAction(8, client, onAcknowledged),
                client.e()
            ) == null
        ) {
            val result = client.g()
            client.j(BillingLogger.a(25, 3, result))
            onAcknowledged(result)
        }
    }

    /**
     * A code other than 0 leaves subsPurchase and BillingCache.d untouched, but onSubsListener is
     * called for every outcome.
     */
    private fun acknowledgeSubscriptionResult(
        code: Int,
        purchase: Purchase,
        isNotifySubsCallback: Boolean
    ) {
        if (code == 0) {
            subsPurchase = purchase
            BillingCache.d = true
        }
        CoroutineLauncher.r(MainDispatcherLoader.a) {
            callback.onSubsListener(isNotifySubsCallback)
        }
    }



    /**
     * Refreshes products first, but that refresh runs in the background, so the lookup below only
     * sees details already stored; an unknown id returns without starting a flow.
     */
    fun launchBilling(
        activity: Activity,
        productId: String,
        type: ProductType,
    ) {
        queryProducts()
        isPurchaseGoods =
            type == ProductType.Goods
        val skuDetails = if (isPurchaseGoods) {
            iapsProducts[productId]
        } else {
            // Recorded before the lookup, so it changes even when the id is not found.
            subsProductId = productId
            subsMap[productId]
        } ?: return

        // The found entry goes to BillingFlowLauncher on Dispatchers.b.
        CoroutineLauncher.r(Dispatchers.b, BillingFlowLauncher(this, skuDetails, activity, null))
    }

    /**
     * Returns the first run of digits and dots that touches no other digit, with an optional
     * leading "$". "$4.99/week" gives 4.99; "1.2.3" gives null because it does not parse, and text
     * with no digits also gives null.
     */
    fun extractPrice(input: String): Double? {
        val regex = """(?<!\d)\$?([\d.]+)(?!\d)"""
            .toRegex()
        val matchResult = regex.find(input)
        return matchResult?.groupValues?.get(1)?.toDoubleOrNull()
    }

    /**
     * Queries owned "inapp" purchases and routes the answer to queryIAPsPurchaseStatusResult.
     */
    fun queryIAPsPurchaseStatus() {
        val client = billingClient ?: return
        val paramsBuilder = BillingParams(2)
        paramsBuilder.c = "inapp"
        val params = paramsBuilder.a()
        client.c(params) { billingResult, purchaseList ->
            queryIAPsPurchaseStatusResult(billingResult, purchaseList)
        }
    }

    private fun queryIAPsPurchaseStatusResult(billingResult: BillingResult, purchaseList: List<Purchase>) {
        if (billingResult.a_4 == 0) {
            // State 1 is consumed only when "acknowledged" is present and false, since a missing
            // key counts as true. State 2 is left alone and any other state is consumed, always
            // with isNotifySubsCallback false.
            purchaseList.forEach { purchase ->
                when (purchase.b()) {
                    // The user has successfully purchased
                    1 -> {
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            consumeIAPs(purchase, false)
                        }
                    }
                    // The payment is still pending
                    2 -> {
                    }
                    else -> {
                        consumeIAPs(purchase, false)
                    }
                }
            }

        } else {
            // Resets the flag but, unlike the subscription path, does not retry.
            isPurchaseUpdates = false
        }

    }

    /**
     * @return true:已购买订阅；false：未购买订阅
     */
    private fun handleSubsPurchaseStatus(
        purchase: Purchase,
        isNotifySubsCallback: Boolean
    ): Boolean {
        // Returns true only for state 1 that is already acknowledged ("acknowledged" defaults to
        // true when absent). Unacknowledged state 1 and states 2 and 0 start
        // acknowledgeSubscription and return false, so firstOrNull keeps looking.
        return when (purchase.b()) {
            // The user has successfully purchased
            1 -> {
                if (purchase.c.optBoolean("acknowledged", true)) {
                    true
                } else {
                    // Acknowledge
                    acknowledgeSubscription(purchase, isNotifySubsCallback)
                    false
                }
            }
            2, 0 -> {
                acknowledgeSubscription(purchase, isNotifySubsCallback)
                false
            }
            else -> {
                false
            }
        }
    }


    /**
     * Resets flags and the retry count only; the maps, billingClient and the job are left as they
     * are.
     */
    fun destroy() {
        isIAPsQueried = false
        isSubsQueried = false
        isPurchaseUpdates = false
        queryPurchaseTimes = 0
    }

}
