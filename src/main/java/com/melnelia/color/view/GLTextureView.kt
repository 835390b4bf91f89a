/*
 * A TextureView that takes its own surface events through a GlTextureListener and works with an
 * optional GLRenderThread. It sets flags under the thread's lock, notifies the thread, and then
 * waits for it to respond. A caller that is not the render thread blocks while the thread is alive
 * and ready, has a usable surface of nonzero size, and still has a render pending.
 * onSurfaceAvailable marks the surface ready, waits out any unacknowledged destroy, then applies
 * the size and asks for a frame, in that order. With no glThread set, these methods return at
 * once.
 */
package com.melnelia.color.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import app.frame.GLRenderThread
import app.frame.OnCreateGLContextListener
import app.glview.GLViewCallback
import app.glview.GlTextureListener

open class GLTextureView(context: Context, attrSet: AttributeSet?, defType: Int) :
    TextureView(context, attrSet, defType), GLViewCallback {
    /**
     * Nothing in this class creates the thread; while it is null, the render calls do nothing and
     * the settings are kept only on this view.
     */
    var glThread: GLRenderThread? = null

    /**
     * Kept here so the value survives while glThread is null; it is set together with the thread's
     * own sleepTime.
     */
    internal var threadSleepTime = 0

    /**
     * Holds the listener given to setSurfaceTextureListener; the listener TextureView actually
     * calls stays the GlTextureListener installed in init.
     */
    var externalSurfaceListener: TextureView.SurfaceTextureListener? = null
    var surfaceWidth = 0
        protected set
    var surfaceHeight = 0
        protected set
    internal val eventQueue = ArrayList<Any?>()

    // falls back to the stored mode while no render thread exists
    var renderMode = GLRenderThread.RENDERMODE_WHEN_DIRTY
        get() = glThread?.renderMode ?: field
        set(value) {
            // The value is stored even when a thread exists, so it is still there if glThread is
            // later cleared.
            field = value
            glThread?.setRenderMode(value)
        }

    init {
        // This calls super because the override below only stores the listener; without it,
        // GlTextureListener would never be installed.
        super.setSurfaceTextureListener(GlTextureListener(this))
    }

    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, 0)

    fun setOnCreateGLContextListener(onCreateGLContextListener: OnCreateGLContextListener?) {
    }

    fun setThreadSleepTime(sleepTime: Int) {
        threadSleepTime = sleepTime
        glThread?.sleepTime = sleepTime
    }

    override fun onPause() {
    }

    fun finalize() {
        if (glThread != null) {
            glThread!!.requestExitAndWait()
        }
    }

    public override fun onDetachedFromWindow() {
        // The thread is asked to exit before the superclass handles detachment.
        glThread?.requestExitAndWait()
        super.onDetachedFromWindow()
    }

    /**
     * Example: a resize to 1080x1920 sets width, height, sizeChanged and renderPending, then
     * blocks until renderPending clears, waitDone is set, or the thread exits or loses readiness.
     */
    fun onWindowResize(width: Int, height: Int) {
        val `object`: Object
        val thread = glThread
        if (thread != null) {
            `object` = thread.lock
        } else return
        synchronized(`object`) {
            thread.width = width
            thread.height = height
            thread.sizeChanged = true
            thread.renderPending = true
            thread.waitDone = false
            val curThread: Thread = Thread.currentThread()
            // No wait happens on the render thread itself, because it could not clear
            // renderPending while blocked here.
            if (curThread != thread) {
                `object`.notifyAll()

                // Wait for thread to react to size changes or for a condition change
                while (!thread.exited && !thread.waitDone && thread.readyFlag && thread.glReady && thread.surfaceReady && !thread.surfaceLost && thread.width > 0 && thread.height > 0 && thread.renderPending) {
                    try {
                        `object`.wait()
                    } catch (ex: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    fun requestRender() {
        val `object`: Object
        val thread = glThread
        if (thread != null) {
            `object` = thread.lock
        } else return
        synchronized(`object`) {
            val curThread: Thread = Thread.currentThread()
            // The flags are set only for callers off the render thread; a call from the render
            // thread changes nothing.
            if (curThread != thread) {
                // Wait for thread to react to a request to draw
                // or for a surface size change or for a condition change
                thread.pendingRequest = true
                thread.renderPending = true
                thread.waitDone = false
                `object`.notifyAll()
                while (!thread.exited && !thread.waitDone && thread.readyFlag && thread.glReady && thread.surfaceReady && !thread.surfaceLost && thread.width > 0 && thread.height > 0 && thread.renderPending) {
                    try {
                        `object`.wait()
                    } catch (ex: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    /**
     * Does not replace the installed GlTextureListener; passing null only clears
     * externalSurfaceListener.
     */
    override fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
        externalSurfaceListener = listener
    }

    fun onSurfaceAvailable(width: Int, height: Int) {
        val `object`: Object
        val thread = glThread
        if (thread != null) {
            `object` = thread.lock
        } else return
        synchronized(`object`) {

            // Wake up if we are sleeping, or waiting for GL or surface
            thread.surfaceReady = true
            // Cleared so that the loop below waits for a fresh acknowledgment of any pending
            // destroy.
            thread.surfaceDestroyedAck = false
            `object`.notifyAll()

            // Wait for thread to react to event
            while (thread.surfaceDestroyPending && !thread.surfaceDestroyedAck && !thread.exited) {
                try {
                    `object`.wait()
                } catch (ex: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // apply the size before requestRender()
        onWindowResize(width, height)
        // The lock is released before these two calls; each one takes it again and may wait on its
        // own.
        requestRender()
    }

    /**
     * Only records the size on this view; onWindowResize is what passes a size to the render
     * thread.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    companion object {
        const val DEBUG_FLAGS = 0
    }
}
