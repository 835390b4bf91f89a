package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.Navigator
import com.melnelia.ellerix.R
import loadmore.LoadMoreLayout
import loadmore.LoadMoreState

@Composable
fun FinishedPageContent(
    columns: Int,
    loadMoreState: LoadMoreState,
    colorData: State<Any?>,
    appState: Navigator
) {
    LoadMoreLayout(
        GridCells.Fixed(columns),
        Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(R.dimen.paint_item_margin_horizontal)
            ),
        loadMoreState = loadMoreState
    ) {
        // The State object is passed rather than its value, so the value is read where colorItems
        // reads it.
        colorItems(colorData, appState)
    }
}
