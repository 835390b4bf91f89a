/*
 * Replays one of three modifier-only composables chosen by kind: 0 draws the gift, 1 the VIP
 * rights view and any other value the loading indicator, each with the stored changed flags (bit 0
 * set) and defaults.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import premium.subscribe.SubscribeViewKt
import app.ellerix.widget.LoadingComposables
import kotlin.jvm.internal.Lambda

class SwitchComposableLambda(
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
    val kind: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        when (kind) {
            0 -> ColorComponents.gift(modifier, composer, updateChangedFlags(changed or 1), defaults)
            1 -> SubscribeViewKt.VipRights(modifier, composer, updateChangedFlags(changed or 1), defaults)
            else -> LoadingComposables.Loading(modifier, composer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
