/*
 * Animates the given PagerState to one fixed page. Because animateScrollToPage suspends, it must
 * be called from a coroutine.
 */
package app.colorlist

import androidx.compose.foundation.pager.PagerState

class ScrollToPageAction(
    private val pagerState: PagerState,
    private val page: Int
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
