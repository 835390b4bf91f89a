/*
 * Converts offset to a y measured from the bottom, outputHeight − offset − 1 (height 800 and
 * offset 0 give 799), and zooms target there.
 */
package gl.filter

class ZoomAtRunnable(
    @JvmField val target: FinalRenderPass,
    @JvmField val offset: Float,
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val scale: Float
) : Runnable {
    override fun run() {
        // Invert Y for the zoom call
        val viewY = (target.outputHeight.toFloat() - offset) - 1.0f
        target.zoomAt(x, y, scale, viewY)
    }
}
