/*
 * Wraps the EGL14 calls that create and destroy contexts and window surfaces. A null result
 * becomes EGL_NO_CONTEXT or EGL_NO_SURFACE, so callers test against those constants, not null.
 */
package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/** Makes and ends the render thread's EGL contexts and window surfaces. */
class GlFactories {
    fun createContext(display: EGLDisplay, config: EGLConfig, shareContext: EGLContext, clientVersion: Int): EGLContext {
        // The list asks for the given client version, e.g. 3 for an OpenGL ES 3 context, and ends
        // with EGL_NONE.
        val attributes = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE)
        return EGL14.eglCreateContext(display, config, shareContext, attributes, 0) ?: EGL14.EGL_NO_CONTEXT
    }

    fun destroyContext(display: EGLDisplay, context: EGLContext) {
        EGL14.eglDestroyContext(display, context)
    }

    /** EGL_NO_SURFACE when the window cannot take a surface (e.g. it is being destroyed). */
    fun createWindowSurface(display: EGLDisplay, config: EGLConfig, nativeWindow: Any): EGLSurface = try {
        EGL14.eglCreateWindowSurface(display, config, nativeWindow, intArrayOf(EGL14.EGL_NONE), 0)
            ?: EGL14.EGL_NO_SURFACE
    } catch (e: IllegalArgumentException) {
        // The window's argument error is swallowed here, so callers see the same EGL_NO_SURFACE as
        // for a null result.
        EGL14.EGL_NO_SURFACE
    }

    fun destroySurface(display: EGLDisplay, surface: EGLSurface) {
        EGL14.eglDestroySurface(display, surface)
    }
}
