/*
 * Holds a composable body whose untyped fields are read in one of two ways, chosen by switch: as
 * color groups and callbacks for a color group item, or as four strings for BuyTipsView.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colorcache.ColorGroup
import premium.subscribe.BuyTipsView
import kotlin.jvm.functions.Function1

private class ExplodeItemUpdateLambda(
    private val switch: Int,
    private val modifier: Modifier,
    private val groupOrText: Any?,
    private val continueGroupOrText: Any?,
    private val lastRandomGroupOrText: Any?,
    private val onClickNewOrText: Any?,
    private val onSelect: Function1<Any?, Unit>
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects the color group item, and every other value renders BuyTipsView; the
        // casts throw if the fields do not hold the types that branch expects.
        if (switch == 0) {
            ColorGroupList.explodeColorGroupItem(
                this.modifier,
                this.groupOrText as ColorGroup,
                this.continueGroupOrText as ColorGroup,
                this.lastRandomGroupOrText as ColorGroup,
                this.onClickNewOrText as () -> Unit,
                this.onSelect as (Int) -> Unit
            )
        } else {
            BuyTipsView(
                this.groupOrText as String,
                this.continueGroupOrText as String,
                this.lastRandomGroupOrText as String,
                this.onClickNewOrText as String,
                this.modifier,
                this.onSelect
            )
        }
    }
}
