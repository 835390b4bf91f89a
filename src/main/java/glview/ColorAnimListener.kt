/*
 * Acts only in onAnimationEnd, branching on kind; the start callback is empty.
 */
package glview

import app.color.render.ColorRenderManager
import app.colorcache.ColorGroup
import callbacks.SurfaceCallback
import com.melnelia.color.view.ColorView

/**
 * Acts when the fill animation has ended. Kind 0 (a ColorView replaying) tells the replay
 * listener once the last batch is shown; kind 1 selects the next group, which waited for the
 * animation, then steps aside.
 */
class ColorAnimListener(private val target: Any, private val kind: Int) : SurfaceCallback {
    override fun onAnimationStart() {
    }

    override fun onAnimationEnd() {
        when (kind) {
            0 -> {
                // Kind 0 needs a ColorView target, or the cast throws; a null replayListener is
                // skipped.
                val view = target as ColorView
                if (view.reachedEnd) view.replayListener?.reset()
            }
            else -> {
                // Any kind but 0 lands here. The listener is cleared before the group is applied,
                // and the vibration and sound settings are read at this moment.
                ColorRenderManager.colorView?.setColorAnimListener(null)
                ColorRenderManager.applyColorGroup(
                    target as ColorGroup,
                    ColorRenderManager.vibrationEnabled,
                    ColorRenderManager.soundEnabled
                )
            }
        }
    }
}
