package app.paint

import android.os.Bundle
import androidx.compose.runtime.MutableState
import analytics.tracking.AnalyticsLogger
import app.ellerix.compose.ExitDialogTimer
import app.ui.Navigator
import app.ads.RewardListener

class GiftBoxListener(
    private val stateHolder: MutableState<ExitDialogTimer>,
    private val host: Navigator,
    private val viewModel: ColorDetailViewModel,
) : RewardListener(
) {
    override fun onRewarded() {
        // A reward is granted only when the ad was asked for under the gift box key.
        if (host.rewardedAds.scene == "ngift") {
            AnalyticsLogger.logEventWithBundle(
                bundle = Bundle().apply { putString("content_information", "giftbox") },
                "property_reward"
            )
            viewModel.handleIntent(ReceivedGift.INSTANCE)
        }
    }

    override fun onClosed() {
        // Closing clears dismissed and restarts the exit timer, and showing dismisses it.
        getStateValue(stateHolder).apply {
            dismissed = false
            startTimer()
        }
    }

    override fun onRewardedShown() {
        getStateValue(stateHolder).dismiss()
    }
}
