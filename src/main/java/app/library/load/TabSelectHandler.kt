/*
 * Turns a tab index into a pager scroll. Each call launches its own coroutine in the given scope,
 * so the tap handler never suspends.
 */
package app.library.load

import androidx.compose.foundation.pager.PagerState
import app.colorlist.ScrollToPageAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A tab tap: scrolls the pager to the tab's page in the composition's scope. */
class TabSelectHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The coroutine belongs to coroutineScope, so it is cancelled along with that scope.
        coroutineScope.launch { ScrollToPageAction(pagerState, index)() }
    }
}
