/*
 * Turns an untyped settings callback value into a ColorSettingsViewModel intent, choosing the
 * intent by the type fixed at construction. The generic invoke casts the argument and passes it to
 * a typed overload. The BackgroundStyle overload sends HighlightTypeChange for every type.
 */
package app.ellerix.compose

import app.settings.AutoSelectSwitch
import app.settings.ColorSettingsViewModel
import app.settings.FillAnimationSwitch
import app.settings.HighlightTypeChange
import app.settings.SelectEvent
import app.settings.VibrationSwitch
import app.colorcache.BackgroundStyle

internal class SettingChangeListener(private val state: ColorSettingsViewModel, private val type: Int) :
    (Any?) -> Unit {
    /**
     * Type 3 sends the same AutoSelectSwitch as type 1, and type 6 reaches the else branch and
     * yields FillAnimationSwitch.
     */
    fun invoke(p1: Boolean) {
        when (type) {
            0 -> state.handleIntent(FillAnimationSwitch(p1))
            1 -> state.handleIntent(AutoSelectSwitch(p1))
            3 -> state.handleIntent(AutoSelectSwitch(p1))
            4 -> state.handleIntent(VibrationSwitch(p1))
            5 -> state.handleIntent(SelectEvent(p1))
            else -> state.handleIntent(FillAnimationSwitch(p1))
        }
    }

    fun invoke(p1: BackgroundStyle) {
        when (type) {
            2 -> state.handleIntent(HighlightTypeChange(p1))
            else -> state.handleIntent(HighlightTypeChange(p1))
        }
    }

    // Types 2 and above 6 receive a background style, all others a switch state.
    override fun invoke(p1: Any?) {
        when (type) {
            // A null or wrongly typed value makes the cast throw instead of being ignored.
            0, 1, 3, 4, 5, 6 -> invoke(p1 as Boolean)
            else -> invoke(p1 as BackgroundStyle)
        }
    }
}
