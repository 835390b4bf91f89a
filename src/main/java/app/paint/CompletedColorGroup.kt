package app.paint

import app.colorcache.ColorGroup

/**
 * lastIndices is always present; nextIndices may be null.
 */
data class CompletedColorGroup(
    val colorGroups: List<Any?>,
    val lastIndices: ColorGroup,
    val nextIndices: ColorGroup?
) : ColorEvent()
