package app.paint

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import app.ellerix.compose.ColorDetailScreen
import app.ellerix.compose.ComposeSlot
import app.ellerix.compose.SettingToggleLambda
import app.ellerix.home.BottomBarIconContent
import app.ellerix.home.BottomNavTab
import app.settings.components.SettingsItems
import app.ui.Navigator
import com.melnelia.ellerix.R
import kotlin.jvm.internal.Lambda
import preferences.ColorSettingsUiState
import preferences.ColorSettingsViewModel
import preferences.SettingsStateHolder
import theme.AppColors

/**
 * Shared composable content: [kind] 0 is the color detail panel, 1 the bottom bar items,
 * anything else the settings toggles.
 */
class ComposeContentLambda(
    @JvmField val source: Any?,
    @JvmField val current: Any?,
    @JvmField val handler: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor for the settings toggles: the dialog state goes to source, the
     * settings state to current, the view model to handler, and kind is fixed at 2.
     */
    constructor(dialogState: MutableState<*>, viewModel: ColorSettingsViewModel, settingsState: State<*>) :
        this(dialogState, settingsState, viewModel, 2)

    /**
     * p2 is always the Composer and p3 the changed bitmask in every branch; p1 is read only by
     * kind 1, as its RowScope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(1962825827, changed, -1,
                        "com.melnelia.ellerix.color.ColorScreen.<anonymous> (ColorScreen.kt:401)")
                }
                val navigator = source as Navigator
                val detail = navigator.detail
                // With no detail on the navigator nothing is composed, and only the trace begin
                // and end run.
                if (detail != null) {
                    val colorState = current as State<*>
                    val viewModel = handler as PaintViewModel
                    // The selection comes from the current ColorScreenState value, so reading it
                    // here makes this content recompose whenever that state changes.
                    ColorDetailScreen.Content(detail, (colorState.value as ColorScreenState).selection,
                        NavigatorAction(navigator, 0), PaintAction(viewModel, 1), PaintAction(viewModel, 2), composer,
                        0)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If the low bits (0xe) of changed are still unknown, they are filled from
                // composer.changed(rowScope): 4 means changed, 2 means the same.
                val dirty = if ((changed and 0xe) == 0) changed or (if (!composer.changed(rowScope)) 2 else 4) else changed
                // Skip when nothing relevant changed since the last composition
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1116109404, dirty, -1,
                            "com.melnelia.ellerix.home.BottomBar.<anonymous> (BottomNav.kt:101)")
                    }
                    @Suppress("UNCHECKED_CAST")
                    val tabs = source as Array<BottomNavTab>
                    val route = current as String?
                    val navController = handler as NavController
                    // Each tab is selected only when the current route equals its route exactly;
                    // with a null route, no tab is selected.
                    for (tab in tabs) {
                        val selected = route == tab.route
                        val selectedColor = AppColors.accent
                        val unselectedColor = AppColors.inactive
                        // The rowScope stability bits (dirty and 0xe) are passed on, so the item
                        // can skip using the same knowledge.
                        BottomNavigationKt.BottomNavigationItem_jY6E1Zs(rowScope, selected,
                            TabClickAction(tab, route, navController, 5),
                            composableLambda(composer, 137231111, true, BottomBarIconContent(tab, route)), null, false,
                            composableLambda(composer, -539126364, true, ComposeSlot(1, tab, route)), false, null,
                            selectedColor, unselectedColor, composer, (dirty and 0xe) or 0x30180c00, 6, 216)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This lambda has no RowScope to check, so it skips when changed masked by 0x51 is
                // 16 and the composer allows skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2100749497, changed, -1,
                            "com.melnelia.ellerix.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:84)")
                    }
                    val highlightedTitle = R.string.settings_highlighted_areas
                    val settingsState = current as State<*>
                    val highlightStyle = SettingsStateHolder.readState(settingsState).highlightStyle
                    // Every remembered callback sits in its own replaceable group with a distinct
                    // key, which keeps each remembered slot separate from the others.
                    composer.startReplaceableGroup(-563663797)
                    val dialogState = source as MutableState<*>
                    val dialogChanged = composer.changed(dialogState)
                    val rememberedClick = composer.rememberedValue()
                    // The click handler is rebuilt only when dialogState changes or nothing has
                    // been remembered yet.
                    val onHighlightClick = (if (dialogChanged || rememberedClick === Composer.Empty)
                        com.mbridge.msdk.click.exbt3ah.mec03odu(dialogState, 19, composer) else rememberedClick) as Function0<*>
                    composer.endReplaceableGroup()
                    SettingsItems.OptionItem(highlightedTitle, highlightStyle, onHighlightClick, composer, 0)

                    val autoSelectTitle = R.string.settings_auto_select_color
                    val autoSelectColor = (settingsState.value as ColorSettingsUiState).autoSelectColor
                    composer.startReplaceableGroup(-563663564)
                    val viewModel = handler as ColorSettingsViewModel
                    val autoSelectChanged = composer.changed(viewModel)
                    var autoSelectToggle = composer.rememberedValue()
                    // The toggle is rebuilt only when the view model instance changes, so
                    // recompositions triggered by state keep the same callback and SwitchItem can
                    // skip.
                    if (autoSelectChanged || autoSelectToggle === Composer.Empty) {
                        autoSelectToggle = SettingToggleLambda(viewModel, 3)
                        composer.updateRememberedValue(autoSelectToggle)
                    }
                    val onAutoSelectChange = autoSelectToggle as Function1<*, *>
                    composer.endReplaceableGroup()
                    SettingsItems.SwitchItem(autoSelectColor, onAutoSelectChange, composer, autoSelectTitle, 0)

                    val vibrationTitle = R.string.settings_vibration
                    val vibration = (settingsState.value as ColorSettingsUiState).vibration
                    composer.startReplaceableGroup(-563663312)
                    val vibrationChanged = composer.changed(viewModel)
                    var vibrationToggle = composer.rememberedValue()
                    // Same remember pattern as the toggle above; only the SettingToggleLambda kind
                    // differs.
                    if (vibrationChanged || vibrationToggle === Composer.Empty) {
                        vibrationToggle = SettingToggleLambda(viewModel, 4)
                        composer.updateRememberedValue(vibrationToggle)
                    }
                    val onVibrationChange = vibrationToggle as Function1<*, *>
                    composer.endReplaceableGroup()
                    SettingsItems.SwitchItem(vibration, onVibrationChange, composer, vibrationTitle, 0)

                    val soundTitle = R.string.settings_sound
                    val sound = (settingsState.value as ColorSettingsUiState).sound
                    composer.startReplaceableGroup(-563663069)
                    val soundChanged = composer.changed(viewModel)
                    var soundToggle = composer.rememberedValue()
                    // Same remember pattern as the toggle above; only the SettingToggleLambda kind
                    // differs.
                    if (soundChanged || soundToggle === Composer.Empty) {
                        soundToggle = SettingToggleLambda(viewModel, 5)
                        composer.updateRememberedValue(soundToggle)
                    }
                    val onSoundChange = soundToggle as Function1<*, *>
                    composer.endReplaceableGroup()
                    SettingsItems.SwitchItem(sound, onSoundChange, composer, soundTitle, 0)

                    val fillAnimationTitle = R.string.settings_fill_animation
                    val fillAnimation = (settingsState.value as ColorSettingsUiState).fillAnimation
                    composer.startReplaceableGroup(-563662813)
                    val fillAnimationChanged = composer.changed(viewModel)
                    var fillAnimationToggle = composer.rememberedValue()
                    // Same remember pattern as the toggle above; only the SettingToggleLambda kind
                    // differs.
                    if (fillAnimationChanged || fillAnimationToggle === Composer.Empty) {
                        fillAnimationToggle = SettingToggleLambda(viewModel, 6)
                        composer.updateRememberedValue(fillAnimationToggle)
                    }
                    val onFillAnimationChange = fillAnimationToggle as Function1<*, *>
                    composer.endReplaceableGroup()
                    SettingsItems.SwitchItem(fillAnimation, onFillAnimationChange, composer, fillAnimationTitle, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // All three branches return Unit, whether the content was composed or skipped.
        return Unit
    }
}
