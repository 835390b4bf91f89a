package app.paint

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import app.main.MainRoute
import app.main.PaymentRoute
import app.storage.AnalyticsHolder
import app.ui.Navigator

class PaymentEntryAction(
    private val target: Navigator,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Indices 2 (the library head's store entry) and 6 open payment, only 6 logs analytics.
        // Index 3 goes home, and any other index pops back to home.
        when (index) {
            2 -> target.navigateToPage(PaymentRoute.PAYMENT)
            6 -> {
                target.navigateToPage(PaymentRoute.PAYMENT)
                AnalyticsHolder.winterColorIntoStoreCount++
                AnalyticsLogger.logEventWithBundle(
                    bundle = Bundle().apply {
                        putInt("source", 1)
                        putString("origin", "setting")
                    },
                    "payment_page_display"
                )
            }
            3 -> target.navigateToPage(MainRoute.HOME)
            else -> target.popToHome()
        }
    }
}
