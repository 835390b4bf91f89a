package ellerix.mygallery.ui

import androidx.compose.runtime.MutableState
import app.colorlist.ColorListViewModel
import app.components.state.PageState
import com.melnelia.ellerix.analysis.ColorSourceData
import app.ui.Navigator
import components.loadmore.LoadMoreState

/**
 * Suspends for as long as viewModel.uiFlow keeps emitting; each event goes to a collector holding
 * the page state, the load-more state, the navigator and the tapped item's source.
 */
suspend fun DeleteDialogEffect(
    viewModel: ColorListViewModel,
    pageState: PageState,
    loadMoreState: LoadMoreState,
    appState: Navigator,
    sourceState: MutableState<ColorSourceData?>,
) = viewModel.uiFlow.collect(
    DeleteDialogCollector(
        pageState,
        loadMoreState,
        appState,
        sourceState,
    ),
)
