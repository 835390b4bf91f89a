package app.settings

import app.intent.AppHolder

/**
 * Intent carrying the new state of the sound toggle.
 */
data class SelectEvent(val selected: Boolean) : AppHolder()
