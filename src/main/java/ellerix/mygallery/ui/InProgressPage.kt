/*
 * Drives the in-progress pictures page from ColorListViewModel. Its state flow feeds the grid, and
 * intents go back to the view model to load the first page, retry, load more, delete and replay.
 * The page state switches between the grid content, the empty screen and the retry path. Three
 * remembered states hold dialog visibility, the chosen item and that item's source. They are
 * handed to the grid content and read back by ContinueDialog's actions.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.Navigator
import app.colorlist.ClearAction
import app.colorlist.ColorListViewModel
import app.colorlist.DeleteColor
import app.colorlist.ReplayColorIntent
import app.colorlist.ResetAction
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import screen.ColorResources
import components.loadmore.rememberLoadMoreState
import app.components.state.StatePage
import app.components.state.rememberPageState

/**
 * 正在绘画的绘本
 */
@Composable
fun InProgressPage(
    appState: Navigator,
    navController: NavController,
    viewModel: ColorListViewModel = viewModel()
) {
    val pageState = rememberPageState()
    val colorData = viewModel.state.collectAsStateWithLifecycle()
    // Large screens get three columns and other screens two.
    val columns = if (ColorResources.isLargeScreen) 3 else 2
    val coroutineScope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    val loadMoreState = rememberLoadMoreState(
        coroutineScope = coroutineScope,
        gridState = gridState,
        onLoadMore = {
            viewModel.handleIntent(ClearAction.INSTANCE)
        }
    )
    val showDialog = remember { mutableStateOf(false) }
    val colorItem = remember { mutableStateOf<ColorDetailImpl?>(null) }
    val colorSource = remember { mutableStateOf<ColorSourceData?>(null) }
    // The Unit key makes this run once when the page enters composition, not on every
    // recomposition: it asks for the first page and then follows the view model's results.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(ResetAction.INSTANCE)
        DeleteDialogEffect(viewModel, pageState, loadMoreState, appState, colorSource)
    }
    StatePage(
        pageState = pageState,
        onRetry = {
            viewModel.handleIntent(ResetAction.INSTANCE)
        },
        emptyContent = { ->
            EmptyScreen(navController, true)
        }
    ) {
        InProgressPageContent(columns, loadMoreState, colorData, showDialog, colorItem, colorSource)
    }
    //显示对话框
    ContinueDialog(
        colorItem.value,
        showDialog,
        { viewModel.handleIntent(DeleteColor(colorItem.value!!)) },
        { viewModel.handleIntent(ReplayColorIntent(colorItem.value!!)) },
        {
            // Continue opens the picture with the source it was tapped from.
            appState.setColorDetail(colorItem.value!!, colorSource.value!!)
        }
    )
}
