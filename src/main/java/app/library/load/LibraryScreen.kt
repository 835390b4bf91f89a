/*
 * Draws the library screen, with a collapsing head over a tab row and a horizontal pager that has
 * one page per category taken from MainViewModel state. The category list and page count are read
 * from the collected state through StateSelectorFunction. The tabs, pager and pages share one
 * PagerState, while the background, nested scroll view and head share one saveable
 * ScrollStateHolder. On the UTC calendar day of install, with more than one category, the pager
 * opens at the second page, and a keyed effect scrolls there later if the pager is idle.
 */
package app.library.load

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.scroll.ScrollStateHolder
import app.scroll.VerticalNestedScrollView
import app.colorlist.ScrollToPageAction
import app.ellerix.home.PagerPageContent
import app.ellerix.ui.MainBackground
import app.library.components.CategoryTab
import app.library.components.LibraryHead
import app.main.MainViewModel
import app.paint.PaymentEntryAction
import app.paint.StateSelectorFunction
import app.info.AppState
import seldafen.AppColors
import app.ui.Navigator
import com.melnelia.ellerix.R
import com.melnelia.ellerix.bean.CategoryBean
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch

@Composable
fun LibraryScreen(
    appState: Navigator,
    mainViewModel: MainViewModel = viewModel(LocalContext.current as ComponentActivity)
) {
    LaunchedEffect(Unit) {
    }

    val stateFlow = mainViewModel.state.collectAsStateWithLifecycle()
    // Keyed on the collected value, so a fresh derived state is built each time MainViewModel
    // emits.
    val categoryList = remember(stateFlow.value) {
        derivedStateOf(StateSelectorFunction(stateFlow, 2) as () -> List<CategoryBean>)
    }
    val info = AppState.getRunningInfo()
    val installTime = info.installTime
    // Calendar-day difference in UTC between the install time and now
    fun daysDiffWithNatural(installTime: Long): Int {
        val utc = TimeZone.getTimeZone("UTC")
        val install = Calendar.getInstance(utc).apply { timeInMillis = installTime }
        val now = Calendar.getInstance(utc).apply { timeInMillis = System.currentTimeMillis() }
        val installDay = install.get(Calendar.DAY_OF_YEAR)
        val nowDay = now.get(Calendar.DAY_OF_YEAR)
        val installYear = install.get(Calendar.YEAR)
        val nowYear = now.get(Calendar.YEAR)

        // In the same year the result is the gap in day-of-year numbers, for example day 12 minus
        // day 10 gives 2.
        return if (installYear == nowYear) {
            nowDay - installDay
        } else {
            // Across years it adds the length of each whole year from the install year up to, but
            // not including, this year, then the day-of-year gap, which may be negative. For
            // example, day 360 of a 365-day year to day 3 of the next gives 365 + (3 - 360) = 8.
            var days = 0
            for (y in installYear until nowYear) {
                // Gregorian rule: divisible by 4 and not by 100, or divisible by 400.
                days += if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) 366 else 365
            }
            days + (nowDay - installDay)
        }
    }
    // An install earlier today gives 0, and an install time in the future gives a negative number,
    // which also passes the < 1 test below.
    val installDiffDays = daysDiffWithNatural(installTime)
    // On the install day, open the second category if there is one
    val initialPage = if (installDiffDays < 1 && categoryList.value.size > 1) 1 else 0
    val pageCount = remember(categoryList) { StateSelectorFunction(categoryList, 3) as () -> Int }
    // initialPage only counts when the pager state is first created, so later changes rely on the
    // LaunchedEffect at the end.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = pageCount)
    val coroutineScope = rememberCoroutineScope()
    // The saver lets the scroll position survive recreation of the activity.
    val scrollHolder = rememberSaveable(
        saver = listSaver(
            save = ScrollStateHolder.save,
            restore = ScrollStateHolder.restore
        )
    ) { ScrollStateHolder() }
    // Children stack in order, so the background is at the bottom, the scrolling content is in the
    // middle and the head is drawn on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor),
        contentAlignment = Alignment.TopCenter
    ) {
        MainBackground(scrollHolder)
        VerticalNestedScrollView(
            state = scrollHolder,
            // The space under the head, which scrolls away first
            scrollContent = { Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.library_head_height))) }
        ) {
            // Nothing is composed under the head until at least one category exists.
            if (categoryList.value.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.fillMaxSize()
                ) {
                    Spacer(Modifier.statusBarsPadding().fillMaxWidth())
                    val tabTitles: List<String> =
                        categoryList.value.map { it.displayName ?: it.categoryName ?: "" }
                    CategoryTab(pagerState, tabTitles) { targetIndex ->
                        coroutineScope.launch {
                            // The action runs in the composition's scope, so the scroll happens
                            // outside the click callback.
                            ScrollToPageAction(pagerState, targetIndex)()
                        }
                    }
                    // Keeps one extra page composed on each side beyond the visible ones.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .background(AppColors.transparentColor),
                        beyondViewportPageCount = 1
                    ) { page ->
                        PagerPageContent(
                            appState,
                            categoryList,
                            1
                        ).renderPage(this, page)
                    }
                }
            }
        }
        LibraryHead(scrollHolder, PaymentEntryAction(appState, 2))
    }
    // Reruns when initialPage changes. For example, if a second category arrives on install day,
    // initialPage goes from 0 to 1 and the pager moves to page 1.
    LaunchedEffect(initialPage) {
        ScrollToPageIfIdle(initialPage, pagerState)
    }
}

// Leaves the pager alone while the user is swiping it
private suspend fun ScrollToPageIfIdle(page: Int, pagerState: PagerState) {
    // A target at or past pageCount is skipped, for example page 1 while only one category is
    // loaded.
    if (!pagerState.isScrollInProgress && page < pagerState.pageCount) {
        pagerState.scrollToPage(page)
    }
}
