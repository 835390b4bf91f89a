/*
 * Draws the daily screen as a paged grid inside a Box. The class is itself a composable BoxScope
 * lambda, so it can be passed as Box content. It hands a fixed column count and the paging state
 * to LoadMoreLayout, whose content draws DailyGridContent2.
 */
package daily.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.melnelia.ellerix.R

import app.ui.Navigator

import loadmore.LoadMoreLayout
import loadmore.LoadMoreState

class DailyGridContent(
    val columns: Int,
    val itemsState: LoadMoreState,
    val viewModel: State<*>,
    val onPick: Navigator
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val initialRes = columns
        val initialGridItems = itemsState
        val initialDataList = viewModel
        val initialUri = onPick
        // GridCells.Fixed makes every row exactly columns cells wide. viewModel is cast to
        // State<DailyUiState>, so it must hold that type. onPick is passed unchanged to the cells.
        LoadMoreLayout(columns = GridCells.Fixed(initialRes), modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(R.dimen.paint_item_margin_horizontal)), loadMoreState = initialGridItems, content = { DailyGridContent2(initialDataList as State<DailyUiState>, initialUri) })
    }
}
