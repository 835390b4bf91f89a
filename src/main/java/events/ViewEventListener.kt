package events

import app.paint.ColorDataKey
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What a ColorView reports, held for the screen: whether the picture is zoomed in, hints used,
 * and whether a replay runs.
 */
class ViewEventListener {
    val zoomedIn = MutableStateFlow(false)
    val hintsUsed = MutableStateFlow(0)
    val replaying = MutableStateFlow(false)

    fun onZoomChanged(zoomedIn: Boolean) {
        this.zoomedIn.value = zoomedIn
    }

    /** A paid hint is taken from the stored count. */
    fun onHintUsed(payed: Boolean) {
        if (payed) {
            val store = ColorDataKey.INSTANCE
            val hints = store.decodeInt("color_payed_hints", 0)
            if (hints > 0) store.encodeInt("color_payed_hints", hints - 1)
        }
        hintsUsed.value += 1
    }

    fun start() {
        replaying.value = true
    }

    fun reset() {
        replaying.value = false
    }
}
