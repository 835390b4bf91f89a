/*
 * Fetches the next page of colour items for the view model's category, maps them to LibraryData
 * and publishes LibraryState values through the view model. It first emits LoadMoreStart, then
 * uses the current item count as the fetch offset. On success it appends the new page and emits
 * LoadMoreSuccess with an end-of-data flag. On failure it emits LoadMoreFail and shows a toast.
 * Other result types change nothing.
 */
package app.library.load

import app.data.DataRepository
import app.data.Failed
import app.data.Success
import app.image3.ToastUtil
import app.viewmodel.LoadState as PageState
import com.melnelia.ellerix.R
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.model.LibraryData

/**
 * 页面加载器，负责从仓库拉取数据并更新状态
 */
class LibraryPageLoader(
    private val viewModel: CategoryViewModel
) {
    suspend operator fun invoke() {
        val currentSize: Int
        val hasData: Boolean
        // Shows the loaded items while loading, or the pending items if nothing is loaded yet.
        // Both branches lock items before pendingItems, so the nested locks are always taken in
        // the same order.
        synchronized(viewModel.items) {
            hasData = viewModel.items.isNotEmpty()
            if (hasData) {
                viewModel.setState(LoadMoreStart(viewModel.items.toList()))
            } else {
                synchronized(viewModel.pendingItems) {
                    viewModel.setState(LoadMoreStart(viewModel.pendingItems.toList()))
                }
            }
        }
        // Items loaded so far give the paging offset, so with 80 items held the request asks for
        // items starting at 80.
        synchronized(viewModel.items) {
            currentSize = viewModel.items.size
        }

        when (
            val result = DataRepository.fetchList(
                viewModel.categoryBean.id!!,
                40,
                currentSize
            )
        ) {
            is Success -> {
                viewModel.pageState = PageState.Success
                val newItems = result.data as List<ColorBean>
                // A page shorter than the page size of 40 is taken as the last one; 25 items
                // returned sets noMore to true.
                val noMore = newItems.size < 40
                val mappedItems = LibraryData.toLibraryList(viewModel.categoryBean, newItems)
                synchronized(viewModel.items) {
                    // A zero offset means the list was empty when it was measured, so clearing
                    // only drops items added since then, and only when the first page brought
                    // data.
                    if (currentSize == 0 && mappedItems.isNotEmpty()) {
                        viewModel.items.clear()
                    }
                    viewModel.items.addAll(mappedItems)
                    // Emits a copy taken under the lock, so later changes to items do not alter
                    // the emitted state.
                    viewModel.setState(LoadMoreSuccess(viewModel.items.toList(), noMore))
                }
            }

            is Failed -> {
                // The failure state mirrors the start step and falls back to pending items when
                // nothing is loaded.
                viewModel.pageState = PageState.Failed
                synchronized(viewModel.items) {
                    if (viewModel.items.isNotEmpty()) {
                        viewModel.setState(LoadMoreFail(viewModel.items.toList()))
                    } else {
                        synchronized(viewModel.pendingItems) {
                            viewModel.setState(LoadMoreFail(viewModel.pendingItems.toList()))
                        }
                    }
                }
                ToastUtil.showToast(R.string.load_error_tips)
            }

            else -> {}
        }
    }
}
