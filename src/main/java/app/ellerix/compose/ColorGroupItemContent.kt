/*
 * Adapts a lazy-list item callback so it draws one color group by index, passing the shared
 * continue and last-random groups and both click callbacks on to
 * ColorGroupList.explodeColorGroupItem.
 */
package app.ellerix.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.colorcache.ColorGroup

private class ColorGroupItemContent(
    private val groups: List<ColorGroup>,
    private val continueGroup: ColorGroup,
    private val lastRandomGroup: ColorGroup,
    private val onClickNew: () -> Unit,
    private val onSelectColor: (Int) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within groups, or the list lookup throws.
        ColorGroupList.explodeColorGroupItem(
            group = groups[index],
            continueGroup = continueGroup,
            lastRandomGroup = lastRandomGroup,
            onClickNew = onClickNew,
            onSelectColor = { onSelectColor(it) }
        )
    }
}
