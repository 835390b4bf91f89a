package app.settings

import app.colorcache.BackgroundStyle
import app.viewmodel.PremiumState

/**
 * Snapshot of the settings screen. Fields are read-only, so each change produces a new instance
 * through copy, as SettingsUpdateAction does for one field at a time.
 */
data class SettingUiState(
    /**
     * Current sound effect switch state, enabled or disabled.
     */
    val soundSwitch: Boolean,
    /**
     * Current vibration switch state, enabled or disabled.
     */
    val vibrationSwitch: Boolean,
    /**
     * Current color splatter switch state, enabled or disabled.
     */
    val colorSplatterSwitch: Boolean,
    /**
     * Current auto select color switch state, enabled or disabled.
     */
    val autoSelectColorSwitch: Boolean,
    /**
     * Current fill animation switch state, enabled or disabled.
     */
    val fillAnimationSwitch: Boolean,
    /**
     * Current shadow type setting.
     */
    val shadowType: BackgroundStyle,
    /**
     * App version shown in settings.
     */
    val appVersion: String
) : PremiumState
