/*
 * Any float within 0.00001 of zero, of either sign, counts as zero.
 */
package mathutil

import kotlin.math.abs

object FloatUtils {
    fun isZero(value: Float): Boolean = abs(value) < 1e-5f
}
