/*
 * Every member has an empty default body, so an implementer overrides only the events it needs.
 */
package app.glview

/** What a GL view hears from its render thread (GL calls) and from its host's lifecycle. */
interface GLViewCallback {
    fun onSurfaceCreated() {}
    fun onSurfaceChanged(width: Int, height: Int) {}
    fun onSurfaceDestroyed() {}
    fun onDrawFrame() {}
    fun onPause() {}
    fun onResume() {}
    fun onDestroy() {}
    fun onSurfaceSizeChanged(width: Int, height: Int) {}
}
