package app.settings

import kotlin.jvm.internal.xbf6mjei

/**
 * Intent carrying the new state of the auto-switch color toggle.
 */
data class AutoSelectSwitch(val selected: Boolean) : xbf6mjei()
