package app.paint

import app.colorcache.ColorGroup

/**
 * completedGroup is always present; nextGroup may be null.
 */
data class CompletedColorGroup(
    val colorGroups: List<Any?>,
    val completedGroup: ColorGroup,
    val nextGroup: ColorGroup?
) : ColorEvent()
