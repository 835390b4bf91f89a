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
import app.colorlist.ColorListViewModel
import com.melnelia.ellerix.model.ColorDetailImpl
import device.DeviceConfig
import paging.rememberLoadMoreState
import app.components.state.StatePage
import statepage.rememberPageState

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
    val colorData = viewModel.pageState.collectAsStateWithLifecycle()
    // Large screens show three grid columns, others two.
    val columns = if (DeviceConfig.isLargeScreen) 3 else 2
    val coroutineScope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    val loadMoreState = rememberLoadMoreState(
        coroutineScope = coroutineScope,
        gridState = gridState,
        loadMore = {
            viewModel.loadMore()
        }
    )
    // These states survive recomposition and are shared between the grid content and the dialog
    // below.
    val showDialog = remember { mutableStateOf(false) }
    val colorItem = remember { mutableStateOf<ColorDetailImpl?>(null) }
    val navigation = remember { mutableStateOf<NavigationAction?>(null) }
    // The Unit key makes this run once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.launchCatching(pageState, loadMoreState, appState, navigation)
    }
    StatePage(
        pageState = pageState,
        onRetry = {
            viewModel.resolveTarget()
        },
        emptyContent = { ->
            EmptyScreen(navController, false)
        }
    ) {
        InProgressPageContent(columns, loadMoreState, colorData, navigation, colorItem, showDialog)
    }
    //显示对话框
    ContinueDialog(
        colorItem.value,
        showDialog,
        { viewModel.continuePainting(colorItem) },
        { viewModel.deletePainting(colorItem) },
        {
            // The action is recorded, the selected item is cleared, and only then does navigation
            // happen.
            navigation.value = it
            colorItem.value = null
            appState.navigateTo(it)
        }
    )
}
