/*
 * Supplies the EGL config for a display; null means none was chosen.
 */
package egl

import android.opengl.EGLConfig
import android.opengl.EGLDisplay

/** Picks the EGL config the render thread draws with. */
interface EglConfigChooser {
    fun chooseConfig(display: EGLDisplay): EGLConfig?
}
