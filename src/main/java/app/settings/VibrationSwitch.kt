package app.settings

import kotlin.jvm.internal.xbf6mjei

/**
 * Intent carrying the new state of the vibration toggle.
 */
data class VibrationSwitch(val selected: Boolean) : xbf6mjei()
