/*
 * Lays out a full-width, white bottom bar row whose items come from the caller's RowScope lambda,
 * spaced evenly apart and centred vertically, so Row-scoped modifiers such as weight work inside
 * it.
 */
package app.ellerix.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import seldafen.AppColors

/**
 * selectableGroup marks the row as one accessibility group, so selectable children such as tab
 * items are treated as one set.
 */
@Composable
fun BottomBarContent(content: @Composable RowScope.() -> Unit) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectableGroup()
            .background(AppColors.whiteColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) { content() }
