/*
 * Declares the two hooks that bracket one run of the fill animation.
 */
package callbacks

/** Told when the fill animation starts and when it has ended. */
interface SurfaceCallback {
    fun onAnimationEnd()
    fun onAnimationStart()
}
