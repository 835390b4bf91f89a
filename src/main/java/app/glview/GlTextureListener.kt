/*
 * Connects a TextureView's surface lifecycle to a GLRenderThread. The first time a surface
 * appears, it builds and starts the render thread, stores it on the view and replays any events
 * queued before the thread existed. When a later surface appears, it points the existing thread at
 * it instead. On destroy, it hands off with the thread under thread.lock, stops it and clears the
 * view's reference so the next surface starts a fresh thread. Every callback is forwarded to
 * externalSurfaceListener after this class handles it.
 */
package app.glview

import android.graphics.SurfaceTexture
import android.view.TextureView
import app.frame.GLRenderThread
import app.frame.VsyncFrameCallback
import com.melnelia.color.view.GLTextureView
import egl.GlFactories
import melretor.ContextHolder
import melretor.Rgb888Config

class GlTextureListener(val glView: GLTextureView) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val thread = glView.glThread
        if (thread == null) {
            val factory = ContextHolder.Companion
            glView.renderMode
            if (surfaceTexture == null) {
                throw NullPointerException("surface has not been set")
            }
            val surfaceController  = Rgb888Config()
            val surfaceIterator  = GlFactories()
            val surfaceDispatch = GlFactories()
            val renderThread = GLRenderThread(
                    surfaceController,
                    surfaceIterator,
                    surfaceDispatch,
                    factory,
                    glView,
                    surfaceTexture
            )
            renderThread.configure(renderThread.versionInfo)
            renderThread.frameCallback = VsyncFrameCallback(renderThread)
            renderThread.sleepTime = glView.threadSleepTime
            renderThread.start()
            // The thread must be stored on the view before the queued events are replayed, because
            // replay goes through glView.glThread.
            glView.glThread = renderThread
            // Passes the view's current dimensions, not the width and height from the callback.
            glView.onSurfaceAvailable(glView.width, glView.height)
            // 处理之前排队的事件
            if (glView.glThread != null) {
                // Events are forwarded in the order they were queued, then cleared so they are not
                // replayed to a later thread.
                for (event in glView.eventQueue) {
                    glView.glThread?.queueEvent(event)
                }
                glView.eventQueue.clear()
            }
        } else {
            // The size-changed flag is raised only when a different SurfaceTexture instance
            // arrives, not when the same one is reported again.
            if (thread.surface != surfaceTexture) {
                thread.sizeChanged = true
            }
            thread.surface = surfaceTexture
            glView.onSurfaceAvailable(width, height)
        }
        glView.externalSurfaceListener?.onSurfaceTextureAvailable(surfaceTexture, width, height)

    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        val thread = glView.glThread
        if (thread != null) {
            // 通知渲染线程表面已销毁，并等待其响应
            synchronized(thread.lock) {
                // Marks the surface as gone and wakes the render thread, then blocks until the
                // thread either reports the destroy as pending or has exited.
                thread.surfaceReady = false
                thread.lock.notifyAll()
                while (!thread.surfaceDestroyPending && !thread.exited) {
                    try {
                        thread.lock.wait()
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag rather than dropping it, and stays in the
                        // wait loop.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            thread.requestExitAndWait()
        }
        // The reference is cleared even when no thread existed, so the next available surface
        // takes the creation branch.
        glView.glThread = null
        glView.externalSurfaceListener?.onSurfaceTextureDestroyed(surfaceTexture)
        // Returning true lets TextureView release the SurfaceTexture after this callback.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        glView.onWindowResize(width, height)
        glView.onSurfaceSizeChanged(width, height)
        glView.externalSurfaceListener?.onSurfaceTextureSizeChanged(surfaceTexture, width, height)


    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        glView.externalSurfaceListener?.onSurfaceTextureUpdated(surfaceTexture)

    }

}
