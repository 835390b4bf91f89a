/*
 * Intent that carries the new on or off state of the vibration switch.
 */
package app.settings

import app.intent.AppHolder

data class VibrationSwitch(val selected: Boolean) : AppHolder()
