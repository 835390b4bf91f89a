/*
 * Draws a horizontally scrolling row of category tabs that follows a PagerState. The pager's
 * current page picks the highlighted tab, and a tap only reports the tapped index through
 * onTabSelected, so the caller must move the pager. Each change of page also passes the shown
 * page's title to PageLoadTracker through CategoryTabScroll. The selected tab is painted over a
 * drawable and the others over a gradient, and the row draws no indicator or divider.
 */
package app.library.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.core.content.ContextCompat
import app.ellerix.compose.drawableBehindCompose
import app.ellerix.ui.StateText
import app.tracking.PageLoadTracker
import com.melnelia.ellerix.R
import seldafen.AppColors
import seldafen.AppTypography

//Tab跟随PagerState的currentPage切换
@Composable
internal fun CategoryTab(state: PagerState,
                         titles:List<String>,
                         onTabSelected: (index: Int) -> Unit){

    //监听pagerState的currentPage获得currentTab
    val currentTab by remember { derivedStateOf { state.currentPage } }
    // Keyed by currentPage, so this runs once on first composition and again each time the page
    // changes.
    LaunchedEffect(state.currentPage) {
        CategoryTabScroll(titles, state)
    }
    // The selected tab's background: drawn behind the padded text and clipped to the rounded shape
    // set on the line below.
    val selectedTabCachedDrawable= ContextCompat.getDrawable(LocalContext.current, R.drawable.icon_tab_selected)
    //选中和未选中Tab的Modifier
    val selectedTabModifier = Modifier
        .clip(RoundedCornerShape(dimensionResource(R.dimen.library_tab_round)))
        .drawBehind(drawableBehindCompose(selectedTabCachedDrawable))
        .padding(horizontal = dimensionResource(R.dimen.library_tab_text_padding_horizontal),
            vertical = dimensionResource(R.dimen.library_tab_text_padding_vertical))

    // This uses the same clip and padding as the selected tab, so a tab keeps its size when it
    // switches state; only the background differs.
    val unSelectedTabModifier = Modifier
        .clip(RoundedCornerShape(dimensionResource(R.dimen.library_tab_round)))
        .background(AppColors.disabledGradient)
        .padding(horizontal = dimensionResource(R.dimen.library_tab_text_padding_horizontal),
            vertical = dimensionResource(R.dimen.library_tab_text_padding_vertical))
    // The row uses selectedTabIndex to keep the chosen tab in view. Because the indicator and
    // divider lambdas are empty, the tab backgrounds alone mark the selection.
    ScrollableTabRow(
        selectedTabIndex = currentTab,
        edgePadding =dimensionResource(R.dimen.library_tab_edge_margin),
        containerColor =AppColors.transparentColor ,
        indicator = {},
        divider = {},
    ){

        // A title's position in titles is taken as its pager page; with titles A, B and C and
        // currentPage 1, tab B is highlighted.
        titles.forEachIndexed { index, title ->
            Box(modifier = if (currentTab == index) selectedTabModifier else unSelectedTabModifier
                .clickable {
                    // Only the index is reported; the pager is not scrolled here.
                    onTabSelected(index)
                }) {
                    // The enabled flag chooses selectedStyle for the current tab and normalStyle
                    // for all others.
                    StateText(text = title,
                        enabled = currentTab == index,
                        normalStyle = AppTypography.libraryTabStyle,
                        selectedStyle = AppTypography.libraryTabSelectedStyle,
                    )

            }
        }
    }
}

// The shown category is the one whose pictures' load time is measured next
internal fun CategoryTabScroll(titles: List<String>, state: PagerState) {
    // getOrNull skips the call when the page has no title, for example page 3 of three titles or
    // an empty list.
    titles.getOrNull(state.currentPage)?.let { PageLoadTracker.setCategory(it) }
}
