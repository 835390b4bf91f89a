/*
 * Acts as a reducer: invoke forwards to applyToUiState, which casts value to the event class that
 * matches type.
 */
package app.settings

import kotlin.jvm.internal.UiEvent

// Copies the state with the one field selected by [type] taken from [value].
internal class SettingsUpdateAction(
    private val value: UiEvent,
    private val type: Int
) : (SettingUiState) -> SettingUiState {

    private fun applyToUiState(state: SettingUiState): SettingUiState {
        // Types 1 to 4 each expect one event class, and any other type expects
        // HighlightTypeChange; a mismatched value throws ClassCastException. For example, type 3
        // with VibrationSwitch(true) sets only vibrationSwitch to true.
        return when (type) {
            1 -> state.copy(fillAnimationSwitch = (value as FillAnimationSwitch).selected)
            2 -> state.copy(soundSwitch = (value as SelectEvent).selected)
            3 -> state.copy(vibrationSwitch = (value as VibrationSwitch).selected)
            4 -> state.copy(autoSelectColorSwitch = (value as AutoSelectSwitch).selected)
            else -> state.copy(shadowType = (value as HighlightTypeChange).type)
        }
    }

    override fun invoke(settingUiState: SettingUiState): SettingUiState =
        applyToUiState(settingUiState)
}
