/*
 * Tests BillingManager's purchase handling: hint packs consumed into the stored hint count,
 * subscriptions setting premium, the restore at start, and launching a plan at store prices.
 * Purchases are built from JSON and delivered straight to the manager's update listener. A
 * StoreDouble set as billingClient answers the calls the manager makes back. The test subscribes
 * to EventBus to collect the events the manager posts. setUp leaves the manager ready with a no-op
 * callback and the premium flag cleared, so each test starts unsubscribed.
 */
package app.billing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.app.Activity
import app.billing2.PriceOption
import app.billing2.ProductOption
import com.android.billingclient.api.productDetails
import org.robolectric.Robolectric
import premium.PremiumViewModel
import premium.PurchaseSubscription
import java.lang.ref.SoftReference
import app.paint.ColorDataKey
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.melnelia.ellerix.event.BuyTipsEvent
import com.melnelia.ellerix.event.SubscribedStateEvent
import holder.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import app.billing2.BillingManager as Billing

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PurchaseTest {
    private val events = mutableListOf<Any>()
    /**
     * A getter, so each use reads billingState's current value instead of one captured when the
     * test was built.
     */
    private val manager get() = Billing.billingState.value

    @Subscribe fun on(event: BuyTipsEvent) { events += event }
    @Subscribe fun on(event: SubscribedStateEvent) { events += event }

    @Before
    fun setUp() {
        // What the manager hands to the main thread runs at once, so the test thread may wait on it.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        AppHolder.application = ApplicationProvider.getApplicationContext()
        manager.callback = { }
        manager.ready = true
        Billing.initialized = false
        EventBus.getDefault().register(this)
        events.clear()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        Dispatchers.resetMain()
        Billing.initialized = false
    }

    /**
     * purchaseState 4 parses as pending and 0 as purchased. extra is inserted raw after the state,
     * so it must begin with a comma.
     */
    private fun purchase(product: String, token: String, state: Int = 0, extra: String = "") =
        Purchase("""{"productId":"$product","purchaseToken":"$token","purchaseState":$state$extra}""", "")

    /**
     * Reports an OK result carrying the given purchases, as the store does after a purchase flow.
     */
    private fun deliver(vararg purchases: Purchase) = manager.purchaseUpdateListener.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), purchases.toList()
    )

    @Test
    fun purchasedHintPackIsConsumedAndAddsItsHints() {
        val store = StoreDouble().also { manager.billingClient = it }
        val before = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0)

        // The 25-hint pack with quantity 2 adds 50 hints. The pending 10-hint purchase is neither
        // consumed nor counted, and only one BuyTipsEvent is posted.
        deliver(purchase("countryfarm_25_hint", "pack", extra = ""","quantity":2"""), purchase("countryfarm_10_hint", "waiting", state = 4))

        assertEquals(listOf("pack"), store.consumed)
        assertEquals(before + 50, ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
        assertEquals(1, events.filterIsInstance<BuyTipsEvent>().size)
    }

    @Test
    fun subscriptionMakesThePaidUserAndAPendingOneDoesNot() {
        manager.billingClient = StoreDouble()
        manager.ready = false // as launchPurchase(…, Subs) leaves it while a plan is bought

        // A pending subscription must leave the user non-premium.
        deliver(purchase("countryfarm_sub", "pending", state = 4))
        assertFalse(Billing.isPremium)

        deliver(purchase("countryfarm_sub", "sub"))
        // Once purchased, both the premium and paid-user flags are set, and
        // SubscribedStateEvent(true) is the last event posted.
        assertTrue(Billing.isPremium && Billing.isPayUser)
        assertEquals(SubscribedStateEvent(true), events.last())
    }

    @Test
    fun restoreAtStartTakesThePremiumStateAndUnconsumedPacksFromTheStore() = runBlocking {
        val before = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0)
        // The pack Application offers at start (queried before the purchases).
        manager.inAppProducts["countryfarm_100_hint"] = ProductOption("countryfarm_100_hint", "\$5.99", 5990000, 11980000, "\$11.98", 0.5f)
        // The unacknowledged pack must be granted, adding 100 hints, and the acknowledged
        // subscription must restore premium.
        manager.billingClient = StoreDouble(
            listOf(purchase("countryfarm_100_hint", "left", extra = ""","acknowledged":false""")),
            listOf(purchase("countryfarm_sub", "sub", extra = ""","acknowledged":true""")),
        )

        // Runs the connect-and-query step directly and waits for it to finish, as happens at app
        // start.
        ConnectAndQueryLambda(manager)()

        assertTrue(Billing.isPremium)
        assertEquals(before + 100, ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
    }

    @Test
    fun storeDetailsReplaceTheDefaultsAndContinueLaunchesTheSelectedPlan() = runBlocking {
        manager.inAppProducts["countryfarm_100_hint"] = ProductOption("countryfarm_100_hint", "\$5.99", 5990000, 11980000, "\$11.98", 0.5f)
        manager.subsProductsProcessors["countryfarm-monthly"] = PriceOption("countryfarm-monthly", "P1M", "\$9.99", 9990000, 19980000, "\$19.98", 0.5f)
        val store = StoreDouble().also { manager.billingClient = it }
        // One offer for the monthly base plan at $8.99 replaces the default $9.99 price.
        store.details = listOf(productDetails("""{"productId":"countryfarm_sub","type":"subs","subscriptionOfferDetails":[{"basePlanId":"countryfarm-monthly",
            "offerIdToken":"monthly-offer","pricingPhases":[{"formattedPrice":"\$8.99","priceAmountMicros":8990000,"billingPeriod":"P1M"}]}]}"""))

        ConnectAndQueryLambda(manager)()
        // $17.98 is twice the store's $8.99, just as the default $19.98 is twice $9.99. So the
        // origin price follows the new store price instead of keeping the default.
        assertEquals("\$17.98", Billing.subscriptionsById.getValue("countryfarm-monthly").formattedOriginPrice)

        // The billing flow is launched from an activity, so one is created and placed in
        // AppHolder.activityRef.
        AppHolder.activityRef = SoftReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        PremiumViewModel().handleIntent(PurchaseSubscription)
        // The launch may come later, so this polls up to 100 times at 20 ms, about 2 seconds,
        // before asserting exactly one flow.
        repeat(100) { if (store.launched.isEmpty()) Thread.sleep(20) }
        assertEquals(1, store.launched.size)
    }
}
