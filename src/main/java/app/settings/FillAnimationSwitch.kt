package app.settings

import kotlin.jvm.internal.UiEvent

/**
 * Carries the new fill animation toggle value, which SettingsUpdateAction reads for type 1.
 */
internal data class FillAnimationSwitch(val selected: Boolean) : UiEvent()
