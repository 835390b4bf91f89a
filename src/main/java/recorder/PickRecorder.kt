/*
 * Each call adds one to the total press counter in the ColorDataKey store. The daily counter
 * restarts at 1 when the stored first-press time is unset or not today, and that time is then set
 * to now.
 */
package recorder

import app.paint.ColorDataKey
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import util.SessionInfo

/** Counts the presses on pictures: in all (color_game_press) and today's (today_pic_press_count). */
object PickRecorder {
    fun record(detail: ColorDetailImpl, source: ColorSourceData) {
        val store = ColorDataKey.INSTANCE
        store.encodeInt("color_game_press", store.decodeInt("color_game_press", 0) + 1)
        val firstTime = store.decodeLong("today_first_pic_pressed_time", 0L)
        // Example: if the first press was yesterday, today's count becomes 1 and the time becomes
        // now; later presses today each add 1.
        if (firstTime <= 0L || !SessionInfo.isToday(firstTime)) {
            store.encodeLong("today_first_pic_pressed_time", System.currentTimeMillis())
            store.encodeInt("today_pic_press_count", 1)
        } else {
            store.encodeInt("today_pic_press_count", store.decodeInt("today_pic_press_count", 0) + 1)
        }
    }
}
