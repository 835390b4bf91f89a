package app.paint

import analytics.tracking.AnalyticsLogger as Analytics
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.ui.Navigator
import app.ads.RewardListener
import app.completed.PaintDetailViewModel
import app.completed.PaintModes

/** Grants the reward matching the navigator's pending scene; [kind] selects which scene is handled. */
class HintRewardRunnable(
    @JvmField val navigator: Navigator,
    @JvmField val viewModel: ViewModel,
    @JvmField val kind: Int
) : RewardListener() {
    /**
     * Nothing is granted unless the navigator's pending scene matches the scene expected for this
     * kind.
     */
    override fun onRewarded() {
        when (kind) {
            0 -> { if (navigator.rewardedAds.scene == "hint_popped") { val bundle = Bundle(); bundle.putString("content_information", "2hint"); Analytics.logEventWithBundle(bundle, "property_reward"); (viewModel as ColorDetailViewModel).handleIntent(AddPopupTips.INSTANCE) } }
            // A zoom-in hint is used at the moment it is granted, so the reward and the
            // utilization are both logged (the view counts the use).
            1 -> { if (navigator.rewardedAds.scene == "hint_zoomIn") { (viewModel as ColorDetailViewModel).handleIntent(ZoomRender.INSTANCE); val bundle = Bundle(); bundle.putString("content_information", "1hint"); Analytics.logEventWithBundle(bundle, "property_reward"); val b2 = Bundle(); b2.putString("content_information", "1hint"); Analytics.logEventWithBundle(b2, "property_utilization") } }
            else -> { if (navigator.rewardedAds.scene == "watermark") { val bundle = Bundle(); bundle.putString("content_information", "removewatermark"); Analytics.logEventWithBundle(bundle, "property_reward"); val b2 = Bundle(); b2.putString("content_information", "removewatermark"); Analytics.logEventWithBundle(b2, "property_utilization"); (viewModel as PaintDetailViewModel).handleIntent(PaintModes.ERASER) } }
        }
    }
}
