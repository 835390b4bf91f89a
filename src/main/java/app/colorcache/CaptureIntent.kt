package app.colorcache

import android.util.SparseArray

/** A parsed detail.json: the regions by index and the colour groups by id. */
class CaptureIntent(
    val colorInfoMap: SparseArray<ColorInfo>,
    val colorGroupMap: SparseArray<ColorGroup>
)
