package egl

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
                    // Example: the 13-entry list from ComponentSizeConfigChooser becomes 15 entries,
                    // with entries 0 to 11 copied, 12352 at 12, 4 or 64 at 13 and 12344 at 14. The
                    // last input entry is dropped unchecked, and an empty array makes arraycopy
                    // throw.
                    val size = before.size
                    after = IntArray(size + 2)
                    val last = size - 1
                    System.arraycopy(before, 0, after, 0, last)
                    after[last] = 12352
                    // Only version 2 gets 4. Any version above 2 gets 64.
                    if (r.clientVersion == 2) {
                        after[size] = 4
                    } else {
                        after[size] = 64
                    }
                    after[size + 1] = 12344
                }
                return after
            }

            else -> return null
        }
    }
}
