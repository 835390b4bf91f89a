/*
 * Holds a ColoredInfo and an anim flag, compared by value.
 */
package gl.filter

import app.colorcache.ColoredInfo

data class PendingInfo(val coloredInfo: ColoredInfo, val anim: Boolean)
