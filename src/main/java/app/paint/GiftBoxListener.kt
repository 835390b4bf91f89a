package app.paint

import android.os.Bundle
import androidx.compose.runtime.MutableState
import analytics.tracking.AnalyticsLogger
import app.ellerix.compose.ExitDialogTimer
import app.ui.Navigator
import ads.AppHolder

class GiftBoxListener(
    private val stateHolder: MutableState<ExitDialogTimer>,
    private val host: Navigator,
    private val viewModel: ColorDetailViewModel,
) : AppHolder(
) {
    override fun onAdDismissed() {
        // A reward is granted only when the dismissed ad was shown under the gift box key.
        if (host.picsRequest.autoShow == "ngift") {
            AnalyticsLogger.logEventWithBundle(
                bundle = Bundle().apply { putString("content_information", "giftbox") },
                "property_reward"
            )
            viewModel.handleIntent(ColorDetailIntent.ReceivedGift)
        }
    }

    override fun onAdOpened() {
        // Opening clears dismissed and restarts the exit timer, and closing dismisses it.
        getStateValue(stateHolder).apply {
            dismissed = false
            startTimer()
        }
    }

    override fun onAdClosed() {
        getStateValue(stateHolder).dismiss()
    }
}
