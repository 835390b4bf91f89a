/*
 * @Volatile covers only replacing either SparseArray; changes inside an array are not covered by
 * it.
 */
package gl.filter

import android.util.SparseArray
import app.colorcache.ColorInfo
import app.colorcache.NumberLabel

/** The regions of the picture being drawn and the labels still shown, shared by the GL passes. */
class ColorTable {
    @Volatile var regions = SparseArray<ColorInfo>()
    @Volatile var labels = SparseArray<NumberLabel>()
}
