/*
 * Intent that carries the BackgroundStyle chosen for highlight shading.
 */
package app.settings

import app.colorcache.BackgroundStyle
import app.intent.AppHolder

data class HighlightTypeChange(val type: BackgroundStyle) : AppHolder()
