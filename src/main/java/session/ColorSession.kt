/*
 * Keeps the open picture's colouring session in process-wide mutable fields that other code writes
 * and reads. tipsUsed is not stored here: each read fetches the current count from the render
 * manager's view listener.
 */
package session

import app.color.render.ColorRenderManager
import com.melnelia.ellerix.model.ColorDetailImpl

/** The open picture's colouring session: when it started, from what progress, paused and lasted. */
object ColorSession {
    var colorDetail: ColorDetailImpl? = null
    var startTime = 0L
    var startProgress = 0
    var pauseTimeMillis = 0L
    var duration = 0L

    /** Hints used while colouring (the view reports each use). */
    val tipsUsed: Int
        get() = ColorRenderManager.viewListener.hintsUsed.value
}
