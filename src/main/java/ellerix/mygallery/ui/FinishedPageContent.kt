/*
 * Lays out finished pictures in a fixed-column grid that can load more, one tile per entry in the
 * current FinishedUiState list. FinishedPageContent wraps the grid in LoadMoreLayout with
 * horizontal padding from resources and hands the grid scope to colorItems. colorItems reads the
 * state value and sends each tile's tap to the Navigator.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.colorlist.FinishedUiState
import app.ui.Navigator
import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import components.loadmore.LoadMoreLayout
import components.loadmore.LoadMoreState

@Composable
fun FinishedPageContent(
    columns: Int,
    loadMoreState: LoadMoreState,
    colorData: State<FinishedUiState>,
    appState: Navigator
) {
    LoadMoreLayout(
        GridCells.Fixed(columns),
        Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(R.dimen.paint_item_margin_horizontal)
            ),
        layoutState = loadMoreState
    ) {
        colorItems(colorData, appState)
    }
}

/** One tile per finished picture; a tap opens the picture's completed page. */
fun LazyGridScope.colorItems(colorData: State<FinishedUiState>, appState: Navigator) {
    colorData.value.dataList.forEachIndexed { index, data ->
        item {
            // Positions are one-based, so the third entry (index 2) gets ColorSourceData("My", 3).
            // The !! on the callback's source throws if the tile reports a null source.
            MyGalleryColorItem(data, colorSource = ColorSourceData("My", index + 1)) { item, source ->
                appState.setColorDetail(item, source!!)
            }
        }
    }
}
