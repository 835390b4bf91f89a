/*
 * Event naming the color group that ColorPageEventHandler selects and scrolls toward; null clears
 * the selection.
 */
package app.paint

import app.colorcache.ColorGroup

data class SwitchColorGroup(
    val selectedGroup: ColorGroup?
) : ColorEvent()
