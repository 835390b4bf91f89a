/*
 * Draws the gallery screen as a background, a header, a two-tab row and a horizontal pager that
 * share one PagerState. The tab row's selected index follows the pager's current page. Tab taps go
 * through TabSelectHandler, so swipes and taps stay in step. A one-time effect runs
 * ShowPaintingSuspend when the screen enters composition.
 */
package app.colorlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import app.ui.Navigator
import app.ellerix.ui.MainBackground
import app.paint.PaymentEntryAction
import app.ellerix.home.PagerPageContent
import app.library.load.TabSelectHandler
import ellerix.mygallery.ui.MyGalleryHead
import ellerix.mygallery.ui.MyGalleryTabRow
import seldafen.AppColors

import com.melnelia.ellerix.R

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun MyGalleryScreen(
    appState: Navigator,
    navController: NavController
) {
    // This scope is tied to the composition and is handed to TabSelectHandler, so page changes
    // started by taps can run outside composition and are cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // The cast lets ShowPaintingSuspend(null) be the effect block. With the key Unit, it runs once
    // per entry into composition and does not restart on recomposition.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = ShowPaintingSuspend(null) as suspend CoroutineScope.() -> Unit)
    // The page count of 2 has to match the two tab titles below: page 0 is the first tab and page
    // 1 is the second.
    val state = rememberPagerState(pageCount = { 2 })
    val tabs =
        listOf(
            stringResource(R.string.progress),
            stringResource(R.string.finished)
        )
    Box(modifier = Modifier.fillMaxSize()) {
        MainBackground()
        Column(verticalArrangement = Arrangement.Top) {
            MyGalleryHead(PaymentEntryAction(appState, 2))
            MyGalleryTabRow(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.my_gallery_tab_start)),
                tabs = tabs,
                selectedIndex = state.currentPage,
                onTabSelected = TabSelectHandler(coroutineScope, state)
            )
            // Each page is drawn by a new PagerPageContent that gets the same constant 2 as the
            // header's PaymentEntryAction, along with the page index passed as it.
            HorizontalPager(
                state = state, modifier =
                    Modifier
                        .fillMaxSize()
                        .background(AppColors.transparentColor),
                pageContent = { PagerPageContent(appState, navController, 2).renderPage(this, it) }
            )
        }
    }
}
