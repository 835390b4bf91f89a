/*
 * Two abstract hooks: one receives loaded colouring data, one signals failure.
 */
package app.paint

import app.colorcache.ColorPathInfo

/** Told how loading a picture ended: its colouring data, or a failure. */
abstract class RenderCallback {
    abstract fun onLoaded(coloringData: ColorPathInfo)
    abstract fun onLoadFailed()
}
