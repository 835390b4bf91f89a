/*
 * Holds the settings screen state and applies user intents to it. Each toggle intent updates the
 * UI state and saves the flag under its own key through ColorDataKey. It then logs a
 * "settings_page_modify" event with the button name and open or close status. Finally it pushes
 * the value into the shared ColorRenderManager so that rendering follows the change. The state
 * starts from initialState, and the init block then applies a mapper taken from IndexedLambda.
 */
package app.settings

import analytics.tracking.AnalyticsLogger
import android.os.Bundle
import app.color.render.ColorRenderManager
import app.colorcache.BackgroundStyle
import app.ellerix.ui.IndexedLambda
import app.intent.AppHolder
import app.paint.ColorDataKey
import app.viewmodel.StateViewModel

class ColorSettingsViewModel : StateViewModel<SettingUiState>() {

    init {
        // The mapper is typed differently, so it is cast unchecked; if its real parameter type
        // does not match, the error shows only when updateState invokes it.
        @Suppress("UNCHECKED_CAST")
        updateState(IndexedLambda.winterUiStateMapper as (SettingUiState) -> SettingUiState)
    }

    override fun initialState(): SettingUiState =
        SettingUiState(true, true, true, true, true, BackgroundStyle.MOSAIC_BLUE, "")

    fun handleIntent(intent: AppHolder) {
        when (intent) {
            is FillAnimationSwitch -> {
                updateState { it.copy(fillAnimationSwitch = intent.selected) }
                ColorDataKey.INSTANCE.encodeBool("winter_fill_animation_enable", intent.selected)
                val bd = Bundle().apply {
                    putString("button", "Fill Animation")
                    putString("status", if(intent.selected) "open" else "close")
                }
                AnalyticsLogger.logEventWithBundle(bd, "settings_page_modify")
                ColorRenderManager.fillAnimationEnabled = intent.selected
            }

            is SelectEvent -> {
                updateState { it.copy(soundSwitch = intent.selected) }
                ColorDataKey.INSTANCE.encodeBool("winter_sound_enable", intent.selected)
                val bd = Bundle().apply {
                    putString("button", "Sound")
                    putString("status", if(intent.selected) "open" else "close")
                }
                AnalyticsLogger.logEventWithBundle(bd, "settings_page_modify")
                ColorRenderManager.soundEnabled = intent.selected
            }

            is VibrationSwitch -> {
                updateState { it.copy(vibrationSwitch = intent.selected) }
                ColorDataKey.INSTANCE.encodeBool("winter_vibration_enable", intent.selected)
                val bd = Bundle().apply {
                    putString("button", "Vibration")
                    putString("status", if(intent.selected) "open" else "close")
                }
                AnalyticsLogger.logEventWithBundle(bd, "settings_page_modify")
                ColorRenderManager.vibrationEnabled = intent.selected
            }

            is AutoSelectSwitch -> {
                updateState { it.copy(autoSelectColorSwitch = intent.selected) }
                ColorDataKey.INSTANCE.encodeBool("winter_auto_color_enable", intent.selected)
                val bd = Bundle().apply {
                    putString("button", "Auto-Switch")
                    putString("status", if(intent.selected) "open" else "close")
                }
                AnalyticsLogger.logEventWithBundle(bd, "settings_page_modify")
                ColorRenderManager.autoColorEnabled = intent.selected
            }

            // EmptyTag does nothing, and because this when is a statement, any other AppHolder
            // subtype is also ignored without error.
            EmptyTag -> {}

            is HighlightTypeChange -> {
                updateState { it.copy(shadowType = intent.type) }
                // The style's value is stored as an int and logged as its decimal string, so a
                // value of 3 is sent as "3".
                val byte = intent.type.value
                ColorDataKey.INSTANCE.encodeInt("winter_shadow_area_type", byte)
                val bd = Bundle().apply {
                    putString("style", byte.toString())
                }
                // This branch logs under "highlight_page_display" and not the settings event that
                // the toggles use.
                AnalyticsLogger.logEventWithBundle(bd, "highlight_page_display")
                ColorRenderManager.shadowType = intent.type
                // colorView may be null, and then the ?. call skips the live update, while
                // ColorRenderManager.shadowType still keeps the choice.
                ColorRenderManager.colorView?.setShadowType(intent.type)
            }
        }
    }
}
