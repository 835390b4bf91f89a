/*
 * Sets up the app process: multidex loading in attachBaseContext, then in onCreate the analytics
 * trackers, the ad manager and a hardcoded billing catalog. The catalog goes through two local
 * builders that derive a pre-discount price from each sale price and discount factor. It then goes
 * into the billing state's product maps and the repository's id lookups. Next, a billing client
 * bound to that state's purchase listener is built, and a connect-and-query runs on it in the
 * background. An analytics event closes onCreate once every step has been started.
 */
package com.melnelia.ellerix

import analytics.tracking.AnalyticsLogger
import android.content.Context
import android.support.multidex.MultiDex
import app.billing.BillingManager
import app.billing.ConnectAndQueryLambda
import app.billing.runInBackground
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.android.billingclient.api.BillingClient
import com.appsflyer.AppsFlyerLib
import com.melnelia.framework.ApplicationBase
import com.melnelia.framework.jni.ColorJNI
import mediation.AdManager
import kotlinx.coroutines.Dispatchers
import app.billing2.BillingManager as BillingRepository
import app.billing2.PriceOption
import app.billing2.ProductOption

class Application : ApplicationBase() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here, before onCreate runs, so that classes kept in secondary dex files can
        // load for all later startup code.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // runCatching swallows any initialization failure, so a broken tracker does not stop the
        // ad and billing setup below.
        AnalyticsLogger.lazyTracker.runCatching {
            value.initialize(
                context = this@Application,
                appFlyerId = ColorJNI.appFlyerId(),
                thinkingDataId = ColorJNI.thinkingDataId(),
                thinkingDataUrl = ColorJNI.thinkingDataUrl(),
            )
        }
        AnalyticsLogger.lazyTracker.runCatching {
            value.run {
                // Debug logging is turned off only for trackers that exist; either one may be
                // null.
                if (thinkingTracker != null) {
                    ThinkingAnalyticsSDK.enableTrackLog(false)
                }
                if (appsFlyerTracker != null) {
                    AppsFlyerLib.getInstance().setDebugLog(false)
                }
            }
        }
        AdManager.instance.init(this)

        // The original price is the sale price divided by the discount factor.
        fun buildProductOption(
            productId: String,
            formattedPrice: String,
            priceAmountMicros: Long,
            discount: Float,
        ): ProductOption {
            // Long divided by Float gives a Float, which is truncated back to micros: 5990000 at a
            // factor of 0.5 gives 11980000, shown as $11.98.
            val originPrice = (priceAmountMicros / discount).toLong()
            return ProductOption(
                productId = productId,
                formattedPrice = formattedPrice,
                priceAmountMicros = priceAmountMicros,
                originPrice = originPrice,
                formattedOriginPrice = "\$" + originPrice / 1000000f,
                discount = discount
            )
        }

        fun buildPriceOption(
            basePlanId: String,
            billingPeriod: String,
            formattedPrice: String,
            priceAmountMicros: Long,
            discount: Float,
        ): PriceOption {
            // Same derivation as the product builder; a factor of 1 leaves the price unchanged, so
            // 4990000 stays 4990000.
            val originPrice = (priceAmountMicros / discount).toLong()
            return PriceOption(
                basePlanId = basePlanId,
                billingPeriod = billingPeriod,
                formattedPrice = formattedPrice,
                priceAmountMicros = priceAmountMicros,
                originPrice = originPrice,
                formattedOriginPrice = "\$" + originPrice / 1000000f,
                discount = discount
            )
        }

        // billing
        BillingRepository.billingState.value.run {
            // Replaces the state's callback with a no-op before the catalog is loaded.
            callback = { }

            val inAppProductConfigs = mutableMapOf(
                "countryfarm_10_hint" to buildProductOption("countryfarm_10_hint", "\$0.99", 990000L, 1f),
                "countryfarm_25_hint" to buildProductOption("countryfarm_25_hint", "\$1.99", 1990000L, 1f),
                "countryfarm_100_hint" to buildProductOption("countryfarm_100_hint", "\$5.99", 5990000L, 0.5f),
                "countryfarm_250_hint" to buildProductOption("countryfarm_250_hint", "\$9.99", 9990000L, 0.39f),
            )

            // Cleared first so that the map ends up holding exactly the configured ids.
            inAppProducts.clear()
            for ((id, c) in inAppProductConfigs) {
                // Each option is rebuilt so that its formatted original price comes from
                // BillingManager.formatPrice, which also receives the sale price string. This
                // replaces the builder's dollar-plus-float text.
                val productOption = ProductOption(
                    productId = id,
                    formattedPrice = c.formattedPrice,
                    priceAmountMicros = c.priceAmountMicros,
                    originPrice = c.originPrice,
                    formattedOriginPrice = BillingManager.formatPrice(c.originPrice, c.formattedPrice),
                    discount = c.discount
                )
                inAppProducts[id] = productOption
            }
            // The repository's id lookup is refilled from the same map, so both hold identical
            // entries.
            BillingRepository.goodsById.run {
                clear()
                putAll(inAppProducts)
            }

            val subsProductConfigs = mutableMapOf(
                "countryfarm-weekly" to buildPriceOption("countryfarm-weekly", "P1W", "\$4.99", 4990000L, 1f),
                "countryfarm-monthly" to buildPriceOption("countryfarm-monthly", "P1M", "\$9.99", 9990000L, 0.5f),
                "countryfarm-yearly" to buildPriceOption("countryfarm-yearly", "P1Y", "\$49.99", 49990000L, 0.2f),
            )
            subsProductsProcessors.clear()
            for ((id, c) in subsProductConfigs) {
                // Map keys double as base plan ids; billing periods are ISO 8601 durations (P1W,
                // P1M, P1Y).
                val priceOption = PriceOption(
                    basePlanId = id,
                    billingPeriod = c.billingPeriod,
                    formattedPrice = c.formattedPrice,
                    priceAmountMicros = c.priceAmountMicros,
                    originPrice = c.originPrice,
                    formattedOriginPrice = BillingManager.formatPrice(c.originPrice, c.formattedPrice),
                    discount = c.discount,
                    offerToken = c.offerToken
                )
                subsProductsProcessors[id] = priceOption
            }
            BillingRepository.subscriptionsById.run {
                clear()
                putAll(subsProductsProcessors)
            }

            // Assigned before the query starts, because the connect-and-query runs against this
            // state; purchase updates go to the state's own listener.
            billingClient = BillingClient.newBuilder(this@Application)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build()

            // Queries off the main thread, and only when a product type is not yet ready.
            if (!inAppQueryRunning || !subsQueryRunning) {
                runInBackground(Dispatchers.IO) {
                    // Wraps the billing state and invokes it at once on the IO dispatcher.
                    ConnectAndQueryLambda(this@run)()
                }
            }
        }

        // Logged once ads and billing have been started; the background query may still be
        // running.
        AnalyticsLogger.logEvent("app_sdk_completion")
    }
}
