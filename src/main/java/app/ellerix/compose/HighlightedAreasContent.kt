/*
 * Picks a highlighted-areas composable by variant. Value 0 uses
 * ColorSettingsScreen.ColorSettingsHighlightedAreas, and any other value uses
 * ShadowAreaDialog.SettingsHighlightedAreas, both with the same style and content callback.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import app.settings.components.ShadowAreaDialog
import style.BackgroundStyle

class HighlightedAreasContent(private val variant: Int, private val style: BackgroundStyle, private val content: (style: BackgroundStyle) -> Unit) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> ColorSettingsScreen.ColorSettingsHighlightedAreas(style, content)
            else -> ShadowAreaDialog.SettingsHighlightedAreas(style, content)
        }
    }
}
