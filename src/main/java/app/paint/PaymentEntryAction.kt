package app.paint

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import app.main.SettingRoute
import app.main.PaymentRoute
import app.paint.ColorDataKey.INSTANCE as AnalyticsHolder
import app.ui.Navigator

class PaymentEntryAction(
    private val target: Navigator,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Only index 6 opens payment and logs analytics. Indices 2 (the Library head's settings
        // icon) and 3 open the settings page, and any other index pops back to home.
        when (index) {
            2 -> target.navigateToPage(SettingRoute)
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
            3 -> target.navigateToPage(SettingRoute)
            else -> target.popToHome()
        }
    }
}
