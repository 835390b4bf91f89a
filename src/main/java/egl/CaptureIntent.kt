package egl

import android.opengl.EGL14
import android.opengl.EGLExt
import kotlin.jvm.internal.Lambda

/**
 * One zero-argument function whose behaviour depends on kind. Kind 0 builds the EGL attribute
 * list of a config chooser. (The other kinds, unused app lambdas and kotlin-reflect internals, are
 * in CaptureIntentKinds.kt, out of the build.)
 */
class CaptureIntent(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val r = receiver as ComponentSizeConfigChooser
                val after: IntArray
                // Below version 2 the caller's array is returned as is, with no renderable type.
                if (r.clientVersion < 2) {
                    after = argument as IntArray
                } else {
                    // Replaces the closing EGL_NONE with EGL_RENDERABLE_TYPE and the ES2 or ES3 bit.
                    val before = argument as IntArray
                    // Example: the 13-entry list from ComponentSizeConfigChooser becomes 15
                    // entries, with entries 0 to 11 copied, EGL_RENDERABLE_TYPE at 12, the ES2 or
                    // ES3 bit at 13 and EGL_NONE at 14. The last input entry is dropped unchecked,
                    // and an empty array makes arraycopy throw.
                    val size = before.size
                    after = IntArray(size + 2)
                    val last = size - 1
                    System.arraycopy(before, 0, after, 0, last)
                    after[last] = EGL14.EGL_RENDERABLE_TYPE
                    // Only version 2 gets the ES2 bit. Any version above 2 gets the ES3 bit.
                    if (r.clientVersion == 2) {
                        after[size] = EGL14.EGL_OPENGL_ES2_BIT
                    } else {
                        after[size] = EGLExt.EGL_OPENGL_ES3_BIT_KHR
                    }
                    after[size + 1] = EGL14.EGL_NONE
                }
                return after
            }

            else -> return null
        }
    }
}
