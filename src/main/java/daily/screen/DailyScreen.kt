/*
 * Hosts the daily grid page. It sends LoadDailyIntent once on entry and again on retry, and sends
 * CaptureIntent when the load-more layout asks for more. It collects the view model's state for
 * the grid and reads one-off effects from uiFlow. Those effects drive both the page state
 * (loading, success, error) and the load-more footer.
 */
package daily.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.Navigator
import app.components.state.StatePage
import app.components.state.rememberPageState
import app.ellerix.ui.MainBackground as PageBackground
import components.loadmore.LoadMoreLayout
import components.loadmore.rememberLoadMoreState
import screen.ColorResources
import splash.CaptureIntent

@Composable
fun DailyScreen(
    appState: Navigator,
    viewModel: DailyViewModel = viewModel()
) {
    // Keyed on Unit, so the first load starts once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(LoadDailyIntent)
    }

    val pageState = rememberPageState()
    val dataListFlow = viewModel.state.collectAsStateWithLifecycle()
    // A tablet gets 3 fixed columns and anything else gets 2, so a half-span month item fills 1 of
    // 3 or 1 of 2 cells.
    val columns = if (ColorResources.isTablet) 3 else 2

    val coroutineScope = rememberCoroutineScope()
    val loadMoreState = rememberLoadMoreState(
        coroutineScope = coroutineScope,
        gridState = rememberLazyGridState(),
        onLoadMore = { viewModel.handleIntent(CaptureIntent) }
    )

    LaunchedEffect(Unit) {
        // The effects are collected in their own effect, so the page state and footer only change
        // when the view model emits.
        viewModel.uiFlow.collect {  effect ->
            when (effect) {
                is UiEffect.ShowLoading ->  pageState.setLoading()
                is UiEffect.LoadFinished -> {
                    // noMoreData is true when the fetched page came back short, and the footer
                    // then shows the end of the data.
                    pageState.setSuccess()
                    loadMoreState.finishLoading(effect.noMoreData)
                }
                is UiEffect.ShowError -> pageState.setError()

            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        PageBackground()
        // StatePage picks what to show from pageState, and retrying sends LoadDailyIntent again.
        StatePage(
            pageState = pageState,
            onRetry = {
                viewModel.handleIntent(LoadDailyIntent)
            }
        ) {
            LoadMoreLayout(
                columns = GridCells.Fixed(columns),
                layoutState = loadMoreState
            ) {
                DailyGridContent2(
                    state = dataListFlow,
                    appState = appState
                )
            }
        }

    }
}
