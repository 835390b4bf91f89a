/*
 * Intent that carries the new on or off state of the auto-select color switch.
 */
package app.settings

import app.intent.AppHolder

data class AutoSelectSwitch(val selected: Boolean) : AppHolder()
