/*
 * Shows one category's content as a paged grid of items. Its CategoryViewModel is stored in the
 * Activity under the categoryUid key, so the ViewModel outlives the page. loadCategory starts the
 * first load, and the load-more layout calls loadLibrary for later pages. The collected load state
 * drives two holders: PageState chooses between loading, empty, error and content for the whole
 * page, and LoadMoreState controls the grid footer. StatePage wraps a LoadMoreLayout grid whose
 * items read the same load state.
 */
package app.library.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.library.load.CategoryViewModel
import app.library.load.CategoryViewModelFactory
import app.library.load.LoadInitCached
import app.library.load.LoadMoreFail
import app.library.load.LoadMoreStart
import app.library.load.LoadMoreSuccess
import app.ui.Navigator
import app.components.state.PageState
import app.components.state.LoadState as PageLoadState
import app.components.state.StatePage
import app.components.state.rememberPageState
import components.loadmore.LoadMoreLayout
import components.loadmore.LoadMoreState
import components.loadmore.LoadState
import components.loadmore.rememberLoadMoreState
import com.melnelia.ellerix.bean.CategoryBean
import screen.ColorResources
import com.melnelia.ellerix.R

/**
 * Library 的内容页面
 */
@Composable
internal fun LibraryPage(appState: Navigator, categoryBean: CategoryBean) {
    // Every LibraryPage with the same categoryUid gets the same ViewModel and list; different uids
    // get separate ones.
    val categoryUid = categoryBean.categoryUid
    //每个category对应一个CategoryViewModel,以categoryUid为key存放在Activity中
    val activity = LocalContext.current as ComponentActivity
    // The factory receives the CategoryBean and is only used when no ViewModel exists yet under
    // this key.
    val categoryViewModel: CategoryViewModel = viewModel<CategoryViewModel>(
        viewModelStoreOwner = activity,
        key = categoryUid, factory = CategoryViewModelFactory(categoryBean),
        extras = activity.defaultViewModelCreationExtras,
    )
    // Runs each time the page enters composition; the kept ViewModel loads a category only once.
    LaunchedEffect(Unit) {
        categoryViewModel.loadCategory(categoryBean)
    }
    //收集加载状态
    val libraryPagerState by categoryViewModel.state.collectAsStateWithLifecycle()

    // The grid has three columns on large screens and two otherwise.
    val columnCount = if (ColorResources.isLargeScreen) 3 else 2
    // This holds which of loading, empty, error or content StatePage shows; the block below sets
    // it from the load state.
    val pageState: PageState = rememberPageState(categoryBean.categoryUid)
    val coroutineScope = rememberCoroutineScope()
    val lazyGridState = rememberLazyGridState()
    // The layout calls onLoadMore with a loadMoreType, which is handed straight to loadLibrary.
    // The state is tied to lazyGridState, which the grid scrolls.
    val loadMoreState: LoadMoreState =
        rememberLoadMoreState(
            coroutineScope,
            lazyGridState,
            onLoadMore = { loadMoreType ->
                categoryViewModel.loadLibrary(loadMoreType)
            }
        )

    val loadMoreState1 = loadMoreState
    // This State reads libraryPagerState and is passed to LoadMoreItemContent, so the grid items
    // read the current load state through it.
    val loadMoreState2 = remember {
        derivedStateOf {
            libraryPagerState
        }
    }
    //加载状态变化时,更新页面状态和加载更多状态
    LaunchedEffect(libraryPagerState) {
        // A list still empty shows the page's loading, empty or error state; a shown list keeps
        // the grid and the footer shows the state.
        when (val libraryState = libraryPagerState) {
            is LoadInitCached -> pageState.setSuccess()
            is LoadMoreStart -> if (libraryState.dataList.isEmpty()) pageState.setLoading()
            is LoadMoreSuccess -> {
                // For example, a success with an empty list shows the empty view, while a success
                // with items shows the grid.
                if (libraryState.dataList.isEmpty()) pageState.setEmpty() else pageState.setSuccess()
                // The footer then finishes loading: with noMore true it marks the end of the list,
                // and otherwise further pages can still be requested.
                loadMoreState.finishLoading(libraryState.noMore)
            }
            is LoadMoreFail ->
                if (libraryState.dataList.isEmpty()) pageState.setError() else loadMoreState.handleState(LoadState.Error)
        }
    }
    Box(Modifier.fillMaxSize()) {
        // Without the grid nothing collapses the head, and the page ends the head's height below the
        // screen: the loading, empty and error contents keep above that part.
        val headSpace = if (pageState.state.value == PageLoadState.Success) 0.dp else dimensionResource(R.dimen.library_head_height)
        // onRetry repeats the same loadCategory call that the page makes when it enters
        // composition.
        StatePage(Modifier.padding(bottom = headSpace), pageState, onRetry = { categoryViewModel.loadCategory(categoryBean) }) {
            // loadMoreState1 is the same object as loadMoreState, so finishLoading and handleState
            // in the effect above act on this grid's footer.
            LoadMoreLayout(
                GridCells.Fixed(columnCount),
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = dimensionResource(R.dimen.paint_item_margin_horizontal)),
                layoutState = loadMoreState1,
                content = LoadMoreItemContent(loadMoreState2, categoryBean, appState)
            )
        }
    }

}
