/*
 * Checks that the billing manager is populated when the application starts: it compares the in-app
 * products and subscription plans, in key order, with their formatted prices and period. It also
 * checks that a billing client exists and that premium is off.
 */
package com.melnelia.ellerix

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing2.BillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ApplicationTest {

    @Test
    fun startFillsProductsAndPlansAndBuildsTheClient() {
        // Fetches the application context before any billing state is read.
        ApplicationProvider.getApplicationContext<Application>()

        // The keys are compared as a list, so their insertion order matters as well as their set.
        assertEquals(
            listOf("countryfarm_10_hint", "countryfarm_25_hint", "countryfarm_100_hint", "countryfarm_250_hint"),
            BillingManager.goodsById.keys.toList()
        )
        val pack = BillingManager.goodsById.getValue("countryfarm_100_hint")
        assertEquals("\$5.99", pack.formattedPrice)
        // For this pack the origin price is twice the price: 2 × 5.99 = 11.98.
        assertEquals("\$11.98", pack.formattedOriginPrice)
        val yearly = BillingManager.subscriptionsById.getValue("countryfarm-yearly")
        assertEquals(listOf("countryfarm-weekly", "countryfarm-monthly", "countryfarm-yearly"), BillingManager.subscriptionsById.keys.toList())
        // The billing period is an ISO 8601 duration; P1Y is one year.
        assertEquals("P1Y", yearly.billingPeriod)
        assertEquals("\$249.95", yearly.formattedOriginPrice)
        assertNotNull(BillingManager.billingState.value.billingClient)
        // No purchase has been made, so premium is false.
        assertFalse(BillingManager.isPremium)
    }
}
