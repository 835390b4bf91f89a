/*
 * Works on single pixels of the region image. colorAt keeps a pixel only if its alpha is non-zero
 * and its red matches the group. findNearbyColor walks square rings outward and combines
 * isInBounds, colorAt and isPaintable on each pixel it visits.
 */
package pick

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Hit tests on the region image, whose pixels encode red = group and green/blue = region index
 * (index = green * 256 + blue).
 */
object ColorPicker {
    fun isInBounds(bitmap: Bitmap, x: Int, y: Int): Boolean = x >= 0 && y >= 0 && x < bitmap.width && y < bitmap.height

    /**
     * Example: green 1 and blue 2 give index 258.
     */
    fun regionIndex(color: Int): Int = Color.green(color) * 256 + Color.blue(color)

    /** The pixel when it belongs to the group, else 0. */
    fun colorAt(bitmap: Bitmap, x: Int, y: Int, group: Int): Int {
        val color = bitmap.getPixel(x, y)
        // A transparent pixel, or a pixel of another group, gives 0, the same value the search
        // treats as none.
        return if (Color.alpha(color) != 0 && Color.red(color) == group) color else 0
    }

    /** A region not yet filled. */
    fun isPaintable(color: Int, filled: List<Int>): Boolean = regionIndex(color) !in filled

    /**
     * The nearest paintable pixel of the group around (x, y): square rings from start to radius
     * pixels out, each searched whole; 0 when there is none.
     */
    fun findNearbyColor(x: Int, y: Int, group: Int, bitmap: Bitmap, start: Int, radius: Int, filled: List<Int>): Int {
        for (distance in start..radius) {
            var best = 0
            var bestSquared = Int.MAX_VALUE
            for (dy in -distance..distance) {
                // The top and bottom rows step by 1; inner rows step by twice the distance, so
                // they visit only the left and right edges. Example, distance 2: rows −2 and 2
                // visit five pixels each, and rows −1 to 1 visit only dx −2 and 2. Distance 0
                // visits (x, y) alone.
                val step = if (dy == -distance || dy == distance) 1 else distance * 2
                var dx = -distance
                while (dx <= distance) {
                    val px = x + dx
                    val py = y + dy
                    if (isInBounds(bitmap, px, py)) {
                        val color = colorAt(bitmap, px, py, group)
                        val squared = dx * dx + dy * dy
                        // Within a ring the smallest squared distance wins; on a tie, the first
                        // pixel found stays.
                        if (color != 0 && squared < bestSquared && isPaintable(color, filled)) {
                            best = color
                            bestSquared = squared
                        }
                    }
                    dx += step
                }
            }
            // The first ring with a hit ends the search, so rings are ordered by the larger of
            // |dx| and |dy|, not by straight-line distance.
            if (best != 0) return best
        }
        return 0
    }
}
