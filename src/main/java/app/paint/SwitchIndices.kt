package app.paint

import app.colorcache.ColorGroup
import bitmaps.BitmapDecoder

/**
 * As a data class, equality and hashing depend only on colorGroupInfo.
 */
data class SwitchIndices(
    val colorGroupInfo: ColorGroup
) : BitmapDecoder()
