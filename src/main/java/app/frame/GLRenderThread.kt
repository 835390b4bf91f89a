/*
 * Runs a dedicated thread that sleeps on one shared monitor until a task is queued, the view's
 * surface comes or goes, or a frame is due. It then does its EGL and GL work with the monitor
 * released. The view sets flags such as surfaceReady, width, height or renderPending under lock
 * and notifies. The thread answers through surfaceDestroyPending, surfaceDestroyedAck, waitDone
 * and glReady, notifying back so a waiting view can go on. Each frame passes through makeCurrent,
 * then the view's create, change and draw callbacks and a buffer swap. releaseEgl tears down the
 * surface and context when the surface is taken away and when the thread ends.
 */
package app.frame

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import com.melnelia.color.view.GLTextureView
import egl.ComponentSizeConfigChooser
import egl.EglConfigChooser
import egl.GlFactories
import melretor.ContextHolder
import java.lang.ref.WeakReference

/**
 * GLSurfaceView's render thread, for a TextureView: it owns the EGL context and the window
 * surface over the view's SurfaceTexture, and calls the view's GL callbacks. Every flag below is
 * read and written under lock; the view waits on lock for the thread to react.
 */
class GLRenderThread(
    private val configChooser: EglConfigChooser,
    private val contextFactory: GlFactories,
    private val surfaceFactory: GlFactories,
    private val contextHolder: ContextHolder,
    view: GLTextureView,
    @Volatile var surface: SurfaceTexture
) : Thread() {
    val lock = Object()
    /**
     * Held weakly so the thread never keeps the view alive. Once the view is gone, due frames only
     * set waitDone.
     */
    private val viewRef = WeakReference(view)

    var exited = false
    /**
     * Checked first on every pass of the wait loop, so an exit wins over queued tasks and due
     * frames; tasks still queued are never run.
     */
    private var exitRequested = false
    /** Not paused. */
    var readyFlag = true
    /** An EGL context and surface exist. */
    var glReady = false
    /** The view has a SurfaceTexture. */
    var surfaceReady = false
    /** The window surface could not be made. */
    var surfaceLost = false
    /** The thread has let go of its surface and waits for a new one. */
    var surfaceDestroyPending = false
    /** The thread has made its surface for the SurfaceTexture it was given. */
    var surfaceDestroyedAck = false
    /**
     * Copied into the frame's resized flag and cleared when a frame is taken. A true value makes
     * the next drawn frame call onSurfaceChanged.
     */
    var sizeChanged = true
    /** A frame is asked for. */
    var renderPending = true
    /** The view waits to hear that a frame was drawn. */
    var pendingRequest = false
    /** The last asked-for frame was drawn (or cannot be). */
    var waitDone = false
    var width = 0
    var height = 0
    var frameAvailable = false
    var lastFrameTimeNanos = 0L
    /** 1 while the loop runs. */
    @Volatile var loopState = 0
    /** How long the thread still rests after a frame; 0 wakes it at once. */
    @Volatile var idleTime = 0L
    /** Rest after each frame, in ms. */
    var sleepTime = 0
    /**
     * Posted to the main thread's Choreographer when run starts. When it is null, continuous mode
     * draws without waiting for frameAvailable.
     */
    internal var frameCallback: VsyncFrameCallback? = null

    private var mode = RENDERMODE_CONTINUOUSLY
    /**
     * Read only when a context is created, so configure affects the next context, not the current
     * one.
     */
    private var contextVersion = 2
    /**
     * First in, first out: the loop takes index 0, one task per pass, always ahead of a frame.
     */
    private val eventQueue = ArrayList<Runnable>()
    /** Context or surface were made while running an event; the view has not set up yet. */
    private var eglCreatedPending = false

    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var config: EGLConfig? = null
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    val renderMode: Int get() = synchronized(lock) { mode }

    /** The GL ES version the config chooser asks for. */
    val versionInfo: Int get() = (configChooser as? ComponentSizeConfigChooser)?.clientVersion ?: 2

    fun configure(clientVersion: Int) {
        contextVersion = clientVersion
    }

    fun setRenderMode(renderMode: Int) {
        synchronized(lock) {
            mode = renderMode
            lock.notifyAll()
        }
    }

    /** Runs a task on this thread, before the next frame. */
    fun queueEvent(event: Any?) {
        synchronized(lock) {
            // The argument must be a Runnable. Anything else, null included, throws here and
            // nothing is queued.
            eventQueue.add(event as Runnable)
            lock.notifyAll()
        }
    }

    fun requestExitAndWait() {
        synchronized(lock) {
            exitRequested = true
            lock.notifyAll()
            // Called from the render thread itself it does not wait, since that thread could never
            // reach its finally while blocked here.
            while (!exited && currentThread() != this) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    // An interrupt ends the wait early: the interrupt status is set again and the
                    // method returns while the thread may still be running.
                    currentThread().interrupt()
                    return
                }
            }
        }
    }

    override fun run() {
        name = "GLRenderThread $id"
        loopState = 1
        // Choreographer.getInstance belongs to the calling thread's Looper, and this thread has
        // none, so the callback is registered from the main thread.
        frameCallback?.let { callback ->
            Handler(Looper.getMainLooper()).post { Choreographer.getInstance().postFrameCallback(callback) }
        }
        // loop returns on an exit request, and an interrupt during a wait is caught. In both
        // cases, and when any other exception escapes, the finally releases EGL before exited
        // becomes true.
        try {
            loop()
        } catch (e: InterruptedException) {
        } finally {
            loopState = 0
            releaseEgl()
            synchronized(lock) {
                glReady = false
                exited = true
                lock.notifyAll()
            }
        }
    }

    private fun loop() {
        while (true) {
            var event: Runnable? = null
            var resized = false
            var frameWidth = 0
            var frameHeight = 0
            synchronized(lock) {
                while (true) {
                    if (exitRequested) return
                    if (eventQueue.isNotEmpty()) {
                        event = eventQueue.removeAt(0)
                        break
                    }
                    // The surface was taken away. EGL is released once, and surfaceDestroyPending
                    // keeps this from repeating; the notify tells the waiting view that the thread
                    // has let go.
                    if (!surfaceReady && !surfaceDestroyPending) {
                        releaseEgl()
                        glReady = false
                        surfaceDestroyPending = true
                        surfaceDestroyedAck = false
                        surfaceLost = false
                        lock.notifyAll()
                    }
                    // A new surface arrived after a release. Clearing the pending flag lets the
                    // next makeCurrent build a window surface over it and set surfaceDestroyedAck.
                    if (surfaceReady && surfaceDestroyPending) {
                        surfaceDestroyPending = false
                        lock.notifyAll()
                    }
                    // In RENDERMODE_WHEN_DIRTY only renderPending asks for a frame. In continuous
                    // mode a frame is wanted on every pass when frameCallback is null, or once
                    // frameAvailable is set when there is a callback.
                    val wanted = renderPending || (mode == RENDERMODE_CONTINUOUSLY && (frameAvailable || frameCallback == null))
                    // surfaceLost blocks frames until the surface goes and comes back, which
                    // clears it at the release above. A size such as 0×600 also waits, even with
                    // renderPending set.
                    if (readyFlag && surfaceReady && !surfaceLost && width > 0 && height > 0 && wanted) {
                        renderPending = false
                        frameAvailable = false
                        // The size-change flag and the size are taken together under lock, so the
                        // callbacks get one consistent pair even if the view resizes meanwhile.
                        resized = sizeChanged
                        sizeChanged = false
                        frameWidth = width
                        frameHeight = height
                        break
                    }
                    lock.wait()
                }
            }
            if (event != null) {
                // Tasks run with the context current so they can make GL calls. If EGL fails the
                // task is dropped; if something was created, eglCreatedPending makes the next
                // frame call onSurfaceCreated.
                val made = makeCurrent()
                if (made == true) eglCreatedPending = true
                if (made != null) event!!.run()
                continue
            }
            val created = makeCurrent()?.let { it || eglCreatedPending }
            val view = viewRef.get()
            // With no EGL or no view, nothing is drawn. surfaceLost is set only for the EGL
            // failure, and waitDone still releases a view waiting for this frame.
            if (created == null || view == null) {
                synchronized(lock) {
                    surfaceLost = created == null
                    waitDone = true
                    lock.notifyAll()
                }
                continue
            }
            // Creation comes before the size call, and a newly made surface gets onSurfaceChanged
            // even when its size did not change.
            if (created) view.onSurfaceCreated()
            eglCreatedPending = false
            if (created || resized) view.onSurfaceChanged(frameWidth, frameHeight)
            view.onDrawFrame()
            // Only a lost context is handled: EGL is released, so the next frame rebuilds
            // everything through makeCurrent. Other swap failures are ignored.
            if (!EGL14.eglSwapBuffers(display, eglSurface) && EGL14.eglGetError() == EGL14.EGL_CONTEXT_LOST) {
                view.onSurfaceDestroyed()
                releaseEgl()
            }
            synchronized(lock) {
                glReady = context != EGL14.EGL_NO_CONTEXT
                waitDone = true
                // waitDone and the cleared pendingRequest let a view that asked for this frame
                // stop waiting.
                pendingRequest = false
                lock.notifyAll()
                // With sleepTime 16 the thread rests up to 16 ms after each frame, unless a frame
                // is already requested or an exit is pending. Any notifyAll cuts the rest short,
                // and 0 means no rest.
                idleTime = sleepTime.toLong()
                if (idleTime > 0 && !renderPending && !exitRequested) lock.wait(idleTime)
            }
        }
    }

    /**
     * Makes the context and surface current, creating what is missing. True when something was
     * created (the view must set up again), false when all existed, null when EGL failed.
     */
    private fun makeCurrent(): Boolean? {
        var created = false
        // The display is initialized once; eglInitialize writes the major version to index 0 and
        // the minor to index 1. On failure the handle is reset so the next call tries again.
        if (display == EGL14.EGL_NO_DISPLAY) {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                display = EGL14.EGL_NO_DISPLAY
                return null
            }
        }
        // The config is chosen once and kept for the thread's life; a null choice fails this call.
        val chosen = config ?: configChooser.chooseConfig(display)?.also { config = it } ?: return null
        if (context == EGL14.EGL_NO_CONTEXT) {
            context = contextFactory.createContext(display, chosen, contextHolder.getContext(), contextVersion)
            if (context == EGL14.EGL_NO_CONTEXT) return null
            created = true
        }
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            eglSurface = surfaceFactory.createWindowSurface(display, chosen, surface)
            if (eglSurface == EGL14.EGL_NO_SURFACE) return null
            created = true
            // Tells a view waiting on lock that a surface now exists for the SurfaceTexture it
            // handed over.
            synchronized(lock) {
                surfaceDestroyedAck = true
                lock.notifyAll()
            }
        }
        // eglMakeCurrent runs only after something was created; otherwise the same context and
        // surface are still current on this thread.
        if (created && !EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) return null
        synchronized(lock) { glReady = true }
        return created
    }

    /** Lets the view drop its GL objects, then ends the surface and the context. */
    private fun releaseEgl() {
        if (display == EGL14.EGL_NO_DISPLAY) return
        // The view is told only while both the context and the surface exist, so it can delete its
        // GL objects while they are still bound.
        if (context != EGL14.EGL_NO_CONTEXT && eglSurface != EGL14.EGL_NO_SURFACE) {
            viewRef.get()?.onSurfaceDestroyed()
        }
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        if (eglSurface != EGL14.EGL_NO_SURFACE) surfaceFactory.destroySurface(display, eglSurface)
        if (context != EGL14.EGL_NO_CONTEXT) contextFactory.destroyContext(display, context)
        // Resetting the handles makes the next makeCurrent create both again; the display is kept.
        eglSurface = EGL14.EGL_NO_SURFACE
        context = EGL14.EGL_NO_CONTEXT
    }

    companion object {
        const val RENDERMODE_WHEN_DIRTY = 0
        const val RENDERMODE_CONTINUOUSLY = 1
    }
}
