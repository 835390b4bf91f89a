package app.frame

import android.view.Choreographer

/**
 * Frame callback that, while the render thread is running, hands it each frame time,
 * wakes it and re-posts itself for the next frame.
 */
internal class VsyncFrameCallback(private val thread: GLRenderThread) : Choreographer.FrameCallback {
    var armed = true

    override fun doFrame(frameTimeNanos: Long) {
        // Any other state skips the re-post below, which ends the frame loop.
        if (thread.loopState == 1) {
            armed = true
            thread.lastFrameTimeNanos = frameTimeNanos

            // Mark a frame as available and wake the render thread.
            synchronized(thread.lock) {
                thread.frameAvailable = true
                thread.lock.notifyAll()
            }

            // Choreographer callbacks fire once, so re-posting is what requests the next frame.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }
}
