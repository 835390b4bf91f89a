/*
 * Shared helpers for copying and scaling rects, random floats, dp-to-pixel conversion and linear
 * range mapping.
 */
package app.ripple

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Rect
import java.util.Random

/**
 * Edits a mutable copy, so the given Rect is unchanged.
 */
fun mutateRect(
    rect: Rect,
    block: MutableRect.() -> Unit,
) = MutableRect(rect.left, rect.top, rect.right, rect.bottom).apply(block = block)

/**
 * Keeps the centre fixed. E.g. (0,0,100,40) with scale 2 becomes (-50,-20,150,60).
 */
fun MutableRect.scaleRect(scale: Float) {
    val width: Float = right - left
    val height: Float = bottom - top
    val cx: Float = left + width / 2
    val cy: Float = top + height / 2
    val hw: Float = width * scale / 2f
    left = cx - hw
    right = cx + hw
    val hh: Float = height * scale / 2f
    top = cy - hh
    bottom = cy + hh
}

fun randomInRange(min: Float, max: Float): Float {
    // nextFloat lies in [0,1), so the result lies in [min,max).
    return random.nextFloat() * (max - min) + min
}

fun dpToPx(dp: Float): Float {
    // Uses the system display density, not that of any particular Context.
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    return dp * metrics.density
}

val random = Random()

/** Maps progress linearly from sourceStart..sourceEnd onto destinationStart..destinationEnd. */
fun mapRange(progress: Float, sourceStart: Float, sourceEnd: Float, destinationStart: Float, destinationEnd: Float): Float =
    destinationStart + (progress - sourceStart) / (sourceEnd - sourceStart) * (destinationEnd - destinationStart)
