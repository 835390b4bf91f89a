package app.paint

import coloring.ColorIndices

/**
 * lastIndices is always present; nextIndices may be null.
 */
data class CompletedColorGroup(
    val colorGroups: List<Any?>,
    val lastIndices: ColorIndices,
    val nextIndices: ColorIndices?
) : ColorGroupState()
