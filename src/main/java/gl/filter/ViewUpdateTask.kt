/*
 * Runnable that applies one stored scroll offset to the renderer.
 */
package gl.filter

class ViewUpdateTask(
    private val renderer: BrushRenderer,
    private val scrollX: Float,
    private val scrollY: Float
) : Runnable {
    override fun run() {
        renderer.scroll(scrollX, scrollY)
    }
}
