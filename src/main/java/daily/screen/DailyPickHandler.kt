/*
 * Handles a tap on a picture: it opens the picture's color detail through the Navigator and
 * records the pick. kind decides how the two untyped arguments are cast. Kinds 0 and 1 treat the
 * item as DailyData and go through handlePick, which also sends a one-time analytics event on the
 * install day. Kind 2 takes LibraryData, and any other kind takes MyGalleryData, setting detail
 * and recording only.
 */
package daily.screen

import app.paint.ColorDataKey
import app.storage.MmkvStore
import app.ui.Navigator
import analytics.tracking.AnalyticsLogger
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData
import com.melnelia.ellerix.model.LibraryData
import com.melnelia.ellerix.model.MyGalleryData
import recorder.PickRecorder
import session.SessionState

public class DailyPickHandler(
    public val viewModel: Navigator,
    public val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * The detail and the record happen on every daily pick; only the analytics step below depends
     * on the session day.
     */
    public fun handlePick(dailyData: DailyData, colorSource: ColorSourceData) {
        viewModel.setColorDetail(dailyData, colorSource)
        PickRecorder.record(dailyData, colorSource)
        // Press tracking runs only on the install day.
        if (!SessionState.withinOneDay) {
        } else {
            // Logs the first daily picture press only once
            val c: MmkvStore = ColorDataKey.INSTANCE
            val r = c.containsKey("first_press_daily_pic")
            // The event is logged only while the key is absent, and the key is then written.
            if (!r) {
                // Only the key's presence is checked, so storing false still marks the event as
                // sent for all later presses.
                c.encodeBool("first_press_daily_pic", false)
                AnalyticsLogger.logEvent("day1_click_daily_1pic")
            } else {
            }
        }
    }

    /**
     * kind must match the item's real type, since a mismatch makes the cast throw
     * ClassCastException. The second argument must always be a ColorSourceData.
     */
    override fun invoke(item: Any?, source: Any?) {
        var data: Any
        val inputP1 = item
        val inputP2 = source
        when (kind) {
            0 -> {
                data = inputP1 as DailyData
                val data2 = inputP2 as ColorSourceData
                handlePick(data, data2)
            }

            1 -> {
                data = inputP1 as DailyData
                val data2 = inputP2 as ColorSourceData
                handlePick(data, data2)
            }

            2 -> {
                data = inputP1 as LibraryData
                val data2 = inputP2 as ColorSourceData
                viewModel.setColorDetail(data, data2)
                        PickRecorder.record(data, data2)
                    }

            else -> {
                // Unlike the daily kinds, gallery picks skip the first-press tracking.
                data = inputP1 as MyGalleryData
                val data2 = inputP2 as ColorSourceData
                viewModel.setColorDetail(data, data2)
                        PickRecorder.record(data, data2)
            }
        }
    }
}
