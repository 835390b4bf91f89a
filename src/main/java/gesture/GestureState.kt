/*
 * Holds mutable per-gesture fields that a touch handler reads and writes. Nothing here changes
 * them except the handler, which runs on the main looper.
 */
package gesture

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewConfiguration

/**
 * The state of one touch gesture on a ColorView: pan, pinch, and a long press (message 995, sent
 * when a finger stays down 602 ms).
 */
class GestureState(context: Context) {
    var listener: GestureListener? = null
    var maxPointerCount = 0
    val lastPoint = PointF()
    var lastDistance = 0f
    var isScaling = false
    var isMoving = false
    var isLongPressed = false
    /**
     * The system's touch slop for this context, already scaled to pixels.
     */
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Other message codes are ignored, and the flag is never cleared here.
            if (msg.what == 995) isLongPressed = true
        }
    }
}
