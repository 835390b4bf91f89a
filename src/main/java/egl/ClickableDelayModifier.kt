package egl

import lazyvalue.CacheFactory
import lazyvalue.LazyValue

/**
 * Base config that requests the given channel, depth and stencil sizes.
 */
abstract class ClickableDelayModifier(
    redSize: Int,
    greenSize: Int,
    blueSize: Int,
    alphaSize: Int,
    depthSize: Int,
    stencilSize: Int
) : DialogConfig {

    @JvmField
    val clientVersion: Int

    @JvmField
    val attributes: LazyValue<*>

    init {
        // EGL attribute list: red, green, blue, alpha, depth and stencil sizes, closed by EGL_NONE.
        val config = intArrayOf(
            12324, redSize, 12323, greenSize, 12322, blueSize,
            12321, alphaSize, 12325, depthSize, 12326, stencilSize, 12344
        )
        // Set before the lazy list is created because kind 0 reads it, so 64 is always appended.
        clientVersion = 3
        attributes = CacheFactory.create(CaptureIntent(0, this, config))
    }
}
