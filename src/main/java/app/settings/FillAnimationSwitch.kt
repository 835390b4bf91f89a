/*
 * Holds the value that SettingsUpdateAction with type 1 copies into fillAnimationSwitch.
 */
package app.settings

import app.intent.AppHolder

internal data class FillAnimationSwitch(val selected: Boolean) : AppHolder()
