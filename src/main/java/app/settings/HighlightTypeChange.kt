package app.settings

import app.colorcache.BackgroundStyle
import kotlin.jvm.internal.xbf6mjei

/**
 * Intent carrying the newly chosen highlight (shadow) style.
 */
data class HighlightTypeChange(val type: BackgroundStyle) : xbf6mjei()
