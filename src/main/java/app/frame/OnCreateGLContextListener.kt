/*
 * A single-method callback handed an EGLContext, usable as a Kotlin lambda.
 */
package app.frame

import android.opengl.EGLContext

fun interface OnCreateGLContextListener {
    fun onCreateGLContext(context: EGLContext)
}
