/*
 * Runs one main-thread action chosen by type, using the owner renderer and the shared
 * ColorRenderManager state. The success path updates play counters, logs load timings and reports
 * the loaded paint, while the failure path reports an error.
 */
package gl.filter

import android.os.Bundle
import app.color.render.ColorRenderManager
import app.metrics.StartupTimings
import app.paint.ColorDataKey
import app.paint.ColorDetailSource
import analytics.tracking.AnalyticsLogger
import com.melnelia.color.view.ColorView
import render.ColorRenderer
import util.SessionInfo

/**
 * type 0 calls listener onAnimationStart, 1 calls onAnimationEnd, 2 reports a successful load, 3
 * reports a failed load, and any other value pushes owner.bitmap to the view.
 */
class ColorViewTask(
    private val owner: ColorRenderer,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                owner.frameListener?.onAnimationStart()
            }
            1 -> {
               owner.frameListener?.onAnimationEnd()
            }
            2 -> {
                // Success handling needs a view listener, a color detail and a colored paint.
                // Without any of them, nothing is logged or reported.
                if (owner.view.listener != null && ColorRenderManager.colorDetail != null && ColorRenderManager.coloredPaint != null) {
                    // Stamped first, because the analysis and total durations below are computed
                    // from this value.
                    StartupTimings.analysisEnd = System.currentTimeMillis()
                    if (ColorRenderManager.fromNetwork) {
                        val edit = ColorDataKey.INSTANCE
                        // Counts every opening that took the fromNetwork path.
                        val i = edit.decodeInt("color_game_opened", 0)
                        edit.encodeInt("color_game_opened", i + 1)
                        val startTime = edit.decodeLong("today_first_pic_opened_time", 0L)
                        // The daily counter restarts at 1 with the current time when no first-open
                        // time is stored, or when the stored one is not today. Otherwise the count
                        // is incremented.
                        if (startTime <= 0) {
                            edit.encodeLong(
                                "today_first_pic_opened_time",
                                System.currentTimeMillis()
                            )
                            edit.encodeInt("today_pic_play_count", 1)
                        } else {
                            if (!SessionInfo.isToday(startTime)) {
                                edit.encodeLong(
                                    "today_first_pic_opened_time",
                                    System.currentTimeMillis()
                                )
                                edit.encodeInt("today_pic_play_count", 1)
                            } else {
                                val j = edit.decodeInt("today_pic_play_count", 0)
                                edit.encodeInt("today_pic_play_count", j + 1)
                            }
                        }
                        val bundle = Bundle()
                        bundle.putLong(
                            "loading_duration",
                            StartupTimings.convertDuration(StartupTimings.loadEnd - StartupTimings.loadStart)
                        )
                        bundle.putLong(
                            "decompression_duration",
                            StartupTimings.convertDuration(StartupTimings.decompressEnd - StartupTimings.decompressStart)
                        )
                        bundle.putLong(
                            "analysis_duration",
                            StartupTimings.convertDuration(StartupTimings.analysisEnd - StartupTimings.analysisStart)
                        )
                        bundle.putLong(
                            "total_duration",
                            StartupTimings.convertDuration(StartupTimings.analysisEnd - StartupTimings.loadStart)
                        )
                        // Logs the load, decompression, analysis and overall durations, where the
                        // overall duration runs from loadStart to analysisEnd.
                        AnalyticsLogger.logEventWithBundle(bundle, "picture_first_start_load")
                    } else {
                        // When fromNetwork is false, only the paint id and the analysis duration
                        // are logged.
                        val colorDetail = ColorRenderManager.colorDetail
                        val bundle = Bundle()
                        bundle.putString("id", colorDetail!!.paintId)
                        bundle.putLong(
                            "total_duration",
                            StartupTimings.convertDuration(StartupTimings.analysisEnd - StartupTimings.analysisStart)
                        )
                        AnalyticsLogger.logEventWithBundle(bundle, "gallery_image_load")
                    }
                    // The view is animated to fit only when furnished is set and a view exists.
                    if (ColorRenderManager.furnished) {
                        ColorRenderManager.colorView?.let {
                            ColorView.animateToFit(it)
                        }
                    }
                    // The callback runs before loadState changes to Success.
                    ColorRenderManager.renderCallback?.onLoaded(ColorRenderManager.coloredPaint!!)
                    ColorRenderManager.loadState = ColorDetailSource.Success
                }
            }
            3 -> {
                // Failure needs only a listener and a color detail. The callback and the Error
                // state come before the toast.
                if (owner.view.listener != null && ColorRenderManager.colorDetail != null) {
                    ColorRenderManager.renderCallback?.onLoadFailed()
                    ColorRenderManager.loadState = ColorDetailSource.Error

                    val colorDetail = ColorRenderManager.colorDetail
                    StartupTimings.showErrorToast(colorDetail!!, "File rendering failed")
                }
            }
            else -> {
                // The view's bitmap is replaced only when the owner has one.
                owner.bitmap?.let {
                    owner.view.bitmap = it
                }
            }
        }

    }
}
