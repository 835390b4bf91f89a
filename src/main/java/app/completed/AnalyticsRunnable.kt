/*
 * Dispatches one completed-picture action to PaintDetailViewModel and logs a matching analytics
 * event, chosen by the integer action code. Code 0 logs a share event and then sends UNDO, which
 * the view model turns into an image share. Code 1 sends FILL and logs a retry event. Code 2 sends
 * PALETTE and logs a delete event. Any other code logs a watermark ad click and requests a
 * rewarded ad with a HintRewardRunnable callback. Each event carries the picture id and the color
 * source's source string.
 */
package app.completed

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import app.paint.HintRewardRunnable
import app.ui.Navigator

class AnalyticsRunnable(
    val currentState: Navigator,
    val viewModelInstance: PaintDetailViewModel,
    private val action: Int
) : (() -> Unit) {

    /**
     * Takes the view model first and forwards with the two arguments swapped, so either argument
     * order builds the same object.
     */
    constructor(
        viewModelInstance: PaintDetailViewModel,
        currentState: Navigator,
        action: Int
    ) : this(currentState, viewModelInstance, action)

    override fun invoke() {
        when (action) {
            0 -> {
                // Logging happens only when both detail and colorSource are non-null; otherwise it
                // is skipped silently while the intent below is still dispatched.
                currentState.detail?.let { tData ->
                    currentState.colorSource?.let { source ->
                        AnalyticsLogger.logEventWithBundle(
                            Bundle().also { bundle ->
                                bundle.putString("id", tData.paintId)
                                bundle.putString("cause_analysis", source.source)
                            },
                            "picture_completion_share"
                        )
                    }
                }
                viewModelInstance.handleIntent(PaintModes.UNDO)
            }
            1 -> {
                // In the view model, FILL clears the cache, resets the saved entity and emits
                // NEXT.
                viewModelInstance.handleIntent(PaintModes.FILL)
                currentState.detail?.let { tData ->
                    currentState.colorSource?.let { source ->
                        AnalyticsLogger.logEventWithBundle(
                            Bundle().also { bundle ->
                                bundle.putString("id", tData.paintId)
                                bundle.putString("cause_analysis", source.source)
                            },
                            "picture_results_page_retry"
                        )
                    }
                }
            }
            2 -> {
                // PALETTE does the same reset as FILL but emits BACK instead of NEXT.
                viewModelInstance.handleIntent(PaintModes.PALETTE)
                currentState.detail?.let { tData ->
                    currentState.colorSource?.let { source ->
                        AnalyticsLogger.logEventWithBundle(
                            Bundle().also { bundle ->
                                bundle.putString("id", tData.paintId)
                                bundle.putString("cause_analysis", source.source)
                            },
                            "picture_results_page_delete"
                        )
                    }
                }
            }
            else -> {
                currentState.detail?.let { tData ->
                    currentState.colorSource?.let { source ->
                        AnalyticsLogger.logEventWithBundle(
                            Bundle().also { bundle ->
                                bundle.putString("id", tData.paintId)
                                bundle.putString("cause_analysis", source.source)
                            },
                            "click_watermark_pop_ad"
                        )
                    }
                }
                // Reward ad that removes the watermark
                currentState.rewardedAds.callback = HintRewardRunnable(currentState, viewModelInstance, 2)
                // The callback is assigned on the line above, so it is already in place when this
                // request is issued.
                currentState.rewardedAds.request("watermark")
            }
        }
    }
}
