package ellerix.mygallery.ui

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.colorlist.EmptyAction
import app.colorlist.NoOpAction
import app.colorlist.MyGalleryViewModel
import app.components.state.StatePage
import app.components.state.rememberPageState
import app.ui.Navigator
import collector.LoadStateCollector
import components.loadmore.rememberLoadMoreState
import screen.ColorResources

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
        coroutineScope = coroutineScope,
        gridState = lazyGridState,
        onLoadMore = remember(viewModel) {
            //在这里加载外部数据
            { _ ->
                viewModel.handleIntent(NoOpAction.INSTANCE)
            }
        }
    )
    // Keyed on Unit, so the first page is asked for and collection starts once when the page
    // enters composition and is not restarted by recomposition. The collector keeps pageState and
    // loadMoreUiState in step with viewModel.uiFlow.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(EmptyAction.INSTANCE)
        viewModel.uiFlow.collect(
            LoadStateCollector(
                pageState,
                loadMoreUiState
            )
        )
    }
    StatePage(
        pageState = pageState,
        onRetry = remember(viewModel) {
            {
                // Retry repeats the initial load rather than the next page.
                viewModel.handleIntent(EmptyAction.INSTANCE)
            }
        },
        emptyContent = {
            PageContentLambda(navController, 0).renderContent(this)
        },
    ) {
        FinishedPageContent(
            if (ColorResources.isLargeScreen) 3 else 2,
            loadMoreUiState,
            state1,
            appState
        )
    }

}
