/*
 * Builds the dispose step for the color screen's effect. It removes the lifecycle observer and ad
 * callback and destroys any banners, then cancels the help dialog's jobs and hides it. It also
 * records this session's duration and logs analytics. A picture_completion event is sent only for
 * a finished picture, and color_duration whenever the session holds a colorDetail.
 */
package app.paint

import analytics.tracking.AnalyticsLogger as Analytics
import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ui.Navigator
import app.ellerix.compose.ExitDialogTimer
import session.ColorSession
import kotlin.math.max
import mediation.AdManager

fun ColorTimerDisposable(
    owner: LifecycleOwner,
    observer: LifecycleObserver2,
    navigator: Navigator,
    helpState: MutableState<ExitDialogTimer>
): DisposableEffectResult {
    return object : DisposableEffectResult {

        override fun dispose() {
            owner.lifecycle.removeObserver(observer)
            navigator.interstitialAds.callback = null
            navigator.bannerAds.container?.let { AdManager.instance.destroyBanners(it) }
            val helpData = helpState.value
            helpData.dismissed = true
            helpData.pollJob?.cancel()
            helpData.pollJob = null
            helpData.timerJob?.cancel()
            helpData.timerJob = null
            helpData.showDialog.value = false
            // max with 0 keeps the duration non-negative: a startTime of 5000 with a current time
            // of 4000 gives 0 rather than -1000.
            ColorSession.duration = max(System.currentTimeMillis() - ColorSession.startTime, 0L)
            val colorDetail = ColorSession.colorDetail
            // Durations sent to analytics are capped at two hours
            val maxDuration = 7_200_000L
            if (colorDetail != null) {
                val colorAttribute = colorDetail.colorAttribute
                // The duration is added before either bundle is built, so total_duration already
                // includes this session.
                colorAttribute.accumulateDuration(ColorSession.duration)
                if (colorDetail.colorAttribute.finished) {
                    ColorSession.colorDetail?.let {
                        val completionBundle = Bundle().apply {
                            putString("id", it.paintId)
                            val totalDuration = it.colorAttribute.totalDuration
                            // With the cap, a total of 9,000,000 ms is reported as 7,200,000.
                            putLong("total_duration", if (totalDuration > maxDuration) maxDuration else totalDuration)
                            putInt("img_number", ColorDataKey.INSTANCE.decodeInt("today_pic_press_count", 0))
                        }
                        Analytics.logEventWithBundle(completionBundle, "picture_completion")
                    }
                }
                ColorSession.colorDetail?.let {
                    val durationBundle = Bundle().apply {
                        putString("id", it.paintId)
                        val duration = ColorSession.duration
                        putLong("color_duration", if (duration > maxDuration) maxDuration else duration)
                        putInt("tip_utilized", ColorSession.tipsUsed)
                        putInt("skill_advancement", it.colorAttribute.progress)
                        // This is the progress gained in this session; for example, 40 now minus a
                        // start of 25 gives 15.
                        putInt("progress_variation", it.colorAttribute.progress - ColorSession.startProgress)
                        if (ColorSession.colorDetail!!.colorAttribute.finished) {
                            val totalDuration = it.colorAttribute.totalDuration
                            putLong("total_duration", if (totalDuration <= maxDuration) totalDuration else maxDuration)
                        } else {
                            // Unfinished pictures still carry the field, with the value 0.
                            putLong("total_duration", 0L)
                        }
                    }
                    Analytics.logEventWithBundle(durationBundle, "color_duration")
                }
            }
        }
    }
}
