/*
 * Picks an EGL config for the requested red, green, blue, alpha, depth and stencil sizes. The init
 * block builds the attribute list once and hands it to CacheFactory; chooseConfig passes the lazy
 * result to eglChooseConfig. It then checks each returned config against sizes and takes the first
 * exact colour match with enough depth and stencil.
 */
package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import util.CacheFactory

/**
 * Base config that requests the given channel, depth and stencil sizes.
 */
abstract class ComponentSizeConfigChooser(
    redSize: Int,
    greenSize: Int,
    blueSize: Int,
    alphaSize: Int,
    depthSize: Int,
    stencilSize: Int
) : EglConfigChooser {

    @JvmField
    val clientVersion: Int

    @JvmField
    val attributes: Lazy<*>

    init {
        // EGL attribute list: red, green, blue, alpha, depth and stencil sizes, closed by EGL_NONE.
        val config = intArrayOf(
            EGL14.EGL_RED_SIZE, redSize, EGL14.EGL_GREEN_SIZE, greenSize,
            EGL14.EGL_BLUE_SIZE, blueSize, EGL14.EGL_ALPHA_SIZE, alphaSize,
            EGL14.EGL_DEPTH_SIZE, depthSize, EGL14.EGL_STENCIL_SIZE, stencilSize, EGL14.EGL_NONE
        )
        // Set before the lazy list is created because kind 0 reads it, so the ES3 bit is always
        // appended.
        clientVersion = 3
        attributes = CacheFactory.create(CaptureIntent(0, this, config))
    }

    /**
     * Order is red, green, blue, alpha, depth, stencil, matching the indices chooseConfig reads.
     * Kotlin runs initializers in textual order, so this is set only after the init block.
     */
    private val sizes = intArrayOf(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize)

    /** The first config whose colour sizes match exactly and whose depth and stencil are enough. */
    override fun chooseConfig(display: EGLDisplay): EGLConfig? {
        val configs = arrayOfNulls<EGLConfig>(16)
        val count = IntArray(1)
        // eglChooseConfig treats colour sizes as minimums and lists larger ones first, so a 5-6-5
        // request may get 8-8-8 configs ahead of the 5-6-5 one.
        if (!EGL14.eglChooseConfig(display, attributes.value as IntArray, 0, configs, 0, configs.size, count, 0)) {
            return null
        }
        val value = IntArray(1)
        // A failed query reads as 0, which still passes a depth or stencil request of 0.
        fun attribute(config: EGLConfig, name: Int): Int =
            if (EGL14.eglGetConfigAttrib(display, config, name, value, 0)) value[0] else 0
        for (i in 0 until count[0]) {
            val config = configs[i] ?: continue
            if (attribute(config, EGL14.EGL_DEPTH_SIZE) >= sizes[4] &&
                attribute(config, EGL14.EGL_STENCIL_SIZE) >= sizes[5] &&
                attribute(config, EGL14.EGL_RED_SIZE) == sizes[0] &&
                attribute(config, EGL14.EGL_GREEN_SIZE) == sizes[1] &&
                attribute(config, EGL14.EGL_BLUE_SIZE) == sizes[2] &&
                attribute(config, EGL14.EGL_ALPHA_SIZE) == sizes[3]
            ) {
                return config
            }
        }
        // With no exact match this is the first config EGL listed; with none listed, slot 0 is
        // still null.
        return configs.firstOrNull()
    }
}
