package app.settings

import app.intent.AppHolder

/**
 * Event that carries no data.
 */
object EmptyTag : AppHolder()
