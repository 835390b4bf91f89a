package app.settings

import kotlin.jvm.internal.UiEvent

/**
 * Event that carries no data.
 */
object EmptyTag : UiEvent()
