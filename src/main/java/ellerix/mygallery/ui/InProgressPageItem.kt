package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.colorlist.InProgressUiState
import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import com.melnelia.ellerix.model.MyGalleryData
import components.loadmore.LoadMoreLayout
import components.loadmore.LoadMoreState

class InProgressPageItem(
    val myGalleryData: MyGalleryData,
    val position: Int,
    val selectedState: MutableState<Boolean>,
    val colorItemState: MutableState<ColorDetailImpl?>,
    val sourceState: MutableState<ColorSourceData?>,
) {
    /**
     * A tap keeps the item and its source for the dialog and marks the item selected, which opens
     * the dialog.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Positions in the source data are one-based
        val colorSourceData = ColorSourceData("My", position + 1)
        MyGalleryColorItem(
            myGalleryData,
            colorSource = colorSourceData,
            onClickItem = remember(selectedState, colorItemState, sourceState) {
                { item, source ->
                    sourceState.value = source
                    // All three writes run in the same click callback, so observers see them
                    // together after it returns.
                    selectedState.value = true
                    colorItemState.value = item
                }
            },
        )
    }
}

/** The in-progress grid with its load-more footer, laid out as the finished one. */
@Composable
fun InProgressPageContent(
    columns: Int,
    loadMoreState: LoadMoreState,
    colorData: State<InProgressUiState>,
    selectedState: MutableState<Boolean>,
    colorItemState: MutableState<ColorDetailImpl?>,
    sourceState: MutableState<ColorSourceData?>,
) {
    LoadMoreLayout(
        GridCells.Fixed(columns),
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.paint_item_margin_horizontal)),
        layoutState = loadMoreState,
        content = InProgressGridItems(colorData, selectedState, colorItemState, sourceState)
    )
}

fun InProgressGridItems(
    galleryState: State<InProgressUiState>,
    itemState: MutableState<Boolean>,
    menuState: MutableState<ColorDetailImpl?>,
    dialogState: MutableState<ColorSourceData?>
): LazyGridScope.() -> Unit {
    return {
        // Each gallery entry becomes one grid item, and it receives its position in the list as
        // its index.
        galleryState.value.dataList.forEachIndexed { index, data ->
            item {
                InProgressPageItem(data as MyGalleryData, index, itemState, menuState, dialogState)(this)
            }
        }
    }
}
