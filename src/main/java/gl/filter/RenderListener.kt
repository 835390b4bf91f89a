/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package gl.filter

/** Told when a pass has something new to draw. */
fun interface RenderListener {
    fun onUpdate()
}
