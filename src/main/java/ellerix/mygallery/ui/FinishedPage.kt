package ellerix.mygallery.ui

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.colorlist.IntentLoadFavoriteColor
import app.colorlist.LoadMoreIntent
import app.colorlist.MyGalleryViewModel
import app.components.state.StatePage
import app.components.state.rememberPageState
import app.ui.Navigator
import collector.LoadStateCollector
import config.ColorResources
import loadmore.rememberLoadMoreState

@Composable
fun FinishedPage(
    appState: Navigator,
    navController: NavController,
    viewModel: MyGalleryViewModel = viewModel()
) {
    val pageState = rememberPageState()

    val state1 = viewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val lazyGridState = rememberLazyGridState()
    val loadMoreUiState = rememberLoadMoreState(
        scope = coroutineScope,
        state = lazyGridState,
        loadMore = remember(viewModel) {
            //在这里加载外部数据
            {
                viewModel.dispatch(LoadMoreIntent)
            }
        }
    )
    // Keyed on Unit, so collection starts once when the page enters composition and is not
    // restarted by recomposition. The collector keeps pageState and loadMoreUiState in step with
    // viewModel.uiFlow.
    LaunchedEffect(Unit) {
        viewModel.uiFlow.collect(
            LoadStateCollector(
                pageState,
                loadMoreUiState,
                1
            )
        )
    }
    StatePage(
        pageState = pageState,
        onRetry = remember(viewModel) {
            {
                // Retry repeats the initial favourite-colour load rather than the next page.
                viewModel.dispatch(IntentLoadFavoriteColor)
            }
        },
        onEmpty = {
            PageContentLambda(navController, 0).renderContent(this)
        },
        content = FinishedContentLambda(
            if (ColorResources.isFold) 3 else 2,
            loadMoreUiState,
            state1,
            appState
        )
    )

}
