/*
 * A plain mutable pair; x and y start at 0 and are not synchronized.
 */
package gl.filter

/** The part of an animated offset already applied. */
class FloatPoint {
    var x = 0f
    var y = 0f
}
