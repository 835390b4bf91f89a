/*
 * Collects an untyped flow and reacts only to the two load-success events. Any other value passes
 * through the when unchanged.
 */
package collector

import app.colorlist.LoadInitSuccessEvent
import app.colorlist.LoadMoreSuccessEvent
import app.components.state.PageState
import components.loadmore.LoadMoreState
import kotlinx.coroutines.flow.FlowCollector

/** Maps the finished list's load events onto the page state and the load-more footer. */
class LoadStateCollector(
    private val pageState: PageState,
    private val loadMoreState: LoadMoreState,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is LoadInitSuccessEvent -> {
                // An empty first page shows the empty view. In both cases the footer stops loading
                // and is told whether the data ran out.
                if (value.noData) pageState.setEmpty() else pageState.setSuccess()
                loadMoreState.finishLoading(value.noData)
            }
            is LoadMoreSuccessEvent -> loadMoreState.finishLoading(value.noData)
        }
    }
}
