/*
 * Draws a toggle item chosen by variant. Value 0 calls
 * ColorSettingsScreen.ColorSettingsItemToggle, and any other value calls
 * SettingsItems.SettingsItemToggle, each with the same enabled flag and callback.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import app.settings.components.SettingsItems

class ContentComposable(private val variant: Int, private val enabled: Boolean, private val onChange: (isChecked: Boolean) -> Unit) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> ColorSettingsScreen.ColorSettingsItemToggle(enabled = enabled, onChange = onChange)
            else -> SettingsItems.SettingsItemToggle(enabled = enabled, onChange = onChange)
        }
    }
}
