package app.paint

import analytics.Analytics
import android.os.Bundle
import app.ui.Navigator
import base.BaseViewModel
import hint.HintUsage
import app.ads.RewardListener
import share.ShareAction
import share.ShareViewModel

/** Grants the reward matching the navigator's pending scene; [kind] selects which scene is handled. */
class HintRewardRunnable(
    @JvmField val navigator: Navigator,
    @JvmField val viewModel: BaseViewModel,
    @JvmField val kind: Int
) : RewardListener() {
    /**
     * Nothing is granted unless the navigator's pending scene matches the scene expected for this
     * kind.
     */
    override fun onRewarded() {
        when (kind) {
            0 -> { if (navigator.picsRequest.scene == "hint_popped") { val bundle = Bundle(); bundle.putString("content_information", "2hint"); Analytics.logBundleEvent(bundle, "property_reward"); (viewModel as PaintViewModel).dispatch(PopupHintReward) } }
            // A zoom-in hint is used at the moment it is granted, so the reward and the
            // utilization are both logged and the usage count goes up.
            1 -> { if (navigator.picsRequest.scene == "hint_zoomIn") { (viewModel as PaintViewModel).dispatch(ZoomInHint); val bundle = Bundle(); bundle.putString("content_information", "1hint"); Analytics.logBundleEvent(bundle, "property_reward"); val b2 = Bundle(); b2.putString("content_information", "1hint"); Analytics.logBundleEvent(b2, "property_utilization"); HintUsage.count++ } }
            else -> { if (navigator.picsRequest.scene == "watermark") { val bundle = Bundle(); bundle.putString("content_information", "removewatermark"); Analytics.logBundleEvent(bundle, "property_reward"); val b2 = Bundle(); b2.putString("content_information", "removewatermark"); Analytics.logBundleEvent(b2, "property_utilization"); (viewModel as ShareViewModel).dispatch(ShareAction.REMOVE_WATERMARK) } }
        }
    }
}
