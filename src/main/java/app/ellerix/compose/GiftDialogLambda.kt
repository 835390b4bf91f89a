/*
 * Adapts three composables to a Function2 of Composer and flags. Kind 0 calls Tips, kind 1 calls
 * TopBarWithStringRes, and any other value calls SettingsItemArrow. Each call gets onAction, bits
 * and the stored flags with the lowest bit set. The incoming Int is ignored.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import ui.TopBarWithStringRes
import widgets.SettingsItemArrow

class GiftDialogLambda(
    val bits: Int,
    val changedFlags: Int,
    val kind: Int,
    val onAction: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                Tips(onAction, composer, bits, updateChangedFlags(changedFlags or 1))
            }

            1 -> {
                TopBarWithStringRes(onAction, composer, bits, updateChangedFlags(changedFlags or 1))
            }

            else -> {
                SettingsItemArrow(onAction, composer, bits, updateChangedFlags(changedFlags or 1))
            }
        }
    }
}
