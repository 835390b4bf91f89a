/*
 * Builds the settings screen's rows: an image row for the highlighted-areas style that opens a
 * dialog on click, then toggle rows for auto-select color, vibration, sound and fill animation.
 * Each row reads its value from the settings UI state. The dialog state, settings state and view
 * model come in through the constructor as untyped fields and are cast back when invoked.
 */
package app.paint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ellerix.compose.SettingChangeListener as SettingToggleLambda
import app.settings.components.SettingsItemImage
import app.settings.components.SettingsItemToggle
import com.melnelia.ellerix.R
import app.settings.SettingUiState as ColorSettingsUiState
import app.settings.ColorSettingsViewModel

/**
 * Shared composable content: [kind] 0 is the color detail panel, 1 the bottom bar items (both
 * aside in ComposeContentLambdaRestart.kt), anything else the settings toggles.
 */
class ComposeContentLambda(
    @JvmField val source: Any?,
    @JvmField val current: Any?,
    @JvmField val handler: Any?,
    @JvmField val kind: Int
) {

    /**
     * Stores dialogState as source, settingsState as current and viewModel as handler, which are
     * the fields invoke casts back from.
     */
    constructor(dialogState: MutableState<*>, viewModel: ColorSettingsViewModel, settingsState: State<*>) :
        this(dialogState, settingsState, viewModel, 2)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?, p2: Any? = currentComposer, p3: Any? = 0): Any? {
        // The when has only an else branch, so every kind value draws these settings rows.
        when (kind) {
            else -> {
                // p1 is not read; p2 must be the Composer and p3 the change flags, which default
                // to currentComposer and 0.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the flags masked with 0x51 equal 16 and the composer can skip, the previous
                // output is kept and nothing below runs.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both the start and end trace calls check isTraceInProgress, so a section is
                    // recorded only while tracing is active.
                    if (isTraceInProgress()) {
                        traceEventStart(2100749497, changed, -1,
                            "com.melnelia.ellerix.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:84)")
                    }
                    val highlightedTitle = R.string.settings_highlighted_areas
                    val settingsState = current as State<*>
                    // Reading State.value during composition subscribes this content to the
                    // settings state, so a new UI state recomposes these rows.
                    val highlightStyle = (settingsState.value as ColorSettingsUiState).shadowType
                    // Every remembered callback is kept across recompositions until its key changes.
                    val dialogState = source as MutableState<*>
                    // The click handler is rebuilt only when dialogState changes.
                    val onHighlightClick = remember(dialogState) { { (dialogState as MutableState<Boolean>).value = true } }
                    SettingsItemImage(highlightedTitle, highlightStyle, onHighlightClick)

                    val autoSelectTitle = R.string.settings_auto_select_color
                    val autoSelectColor = (settingsState.value as ColorSettingsUiState).autoSelectColorSwitch
                    // The group key keeps this toggle's remembered slot apart from the other
                    // three. rememberedValue returns Composer.Empty on first composition, and
                    // changed(viewModel) is true when a different view model instance arrives;
                    // either case builds a new callback.
                    composer.startReplaceableGroup(-563663564)
                    val viewModel = handler as ColorSettingsViewModel
                    val autoSelectChanged = composer.changed(viewModel)
                    var autoSelectToggle = composer.rememberedValue()
                    if (autoSelectChanged || autoSelectToggle === Composer.Empty) {
                        // Each toggle builds its SettingToggleLambda with the same view model and
                        // its own number: 3 here, and 4, 5 and 6 below.
                        autoSelectToggle = SettingToggleLambda(viewModel, 3)
                        composer.updateRememberedValue(autoSelectToggle)
                    }
                    // The cast fails at run time unless SettingToggleLambda is a (Boolean) ->
                    // Unit.
                    val onAutoSelectChange = autoSelectToggle as (Boolean) -> Unit
                    // Each startReplaceableGroup must be closed here, before the row is emitted,
                    // to keep the composer's groups in step.
                    composer.endReplaceableGroup()
                    SettingsItemToggle(autoSelectTitle, autoSelectColor, onAutoSelectChange)

                    val vibrationTitle = R.string.settings_vibration
                    val vibration = (settingsState.value as ColorSettingsUiState).vibrationSwitch
                    composer.startReplaceableGroup(-563663312)
                    val vibrationChanged = composer.changed(viewModel)
                    var vibrationToggle = composer.rememberedValue()
                    if (vibrationChanged || vibrationToggle === Composer.Empty) {
                        vibrationToggle = SettingToggleLambda(viewModel, 4)
                        composer.updateRememberedValue(vibrationToggle)
                    }
                    val onVibrationChange = vibrationToggle as (Boolean) -> Unit
                    composer.endReplaceableGroup()
                    SettingsItemToggle(vibrationTitle, vibration, onVibrationChange)

                    val soundTitle = R.string.settings_sound
                    val sound = (settingsState.value as ColorSettingsUiState).soundSwitch
                    composer.startReplaceableGroup(-563663069)
                    val soundChanged = composer.changed(viewModel)
                    var soundToggle = composer.rememberedValue()
                    if (soundChanged || soundToggle === Composer.Empty) {
                        soundToggle = SettingToggleLambda(viewModel, 5)
                        composer.updateRememberedValue(soundToggle)
                    }
                    val onSoundChange = soundToggle as (Boolean) -> Unit
                    composer.endReplaceableGroup()
                    SettingsItemToggle(soundTitle, sound, onSoundChange)

                    val fillAnimationTitle = R.string.settings_fill_animation
                    val fillAnimation = (settingsState.value as ColorSettingsUiState).fillAnimationSwitch
                    composer.startReplaceableGroup(-563662813)
                    val fillAnimationChanged = composer.changed(viewModel)
                    var fillAnimationToggle = composer.rememberedValue()
                    if (fillAnimationChanged || fillAnimationToggle === Composer.Empty) {
                        fillAnimationToggle = SettingToggleLambda(viewModel, 6)
                        composer.updateRememberedValue(fillAnimationToggle)
                    }
                    val onFillAnimationChange = fillAnimationToggle as (Boolean) -> Unit
                    composer.endReplaceableGroup()
                    SettingsItemToggle(fillAnimationTitle, fillAnimation, onFillAnimationChange)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Always returns Unit, whatever the kind.
        return Unit
    }
}
