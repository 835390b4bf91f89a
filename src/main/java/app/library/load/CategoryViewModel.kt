/*
 * Loads one category's pictures into a view model state, first from a local cache and then page by
 * page from the server. pageState serves as the guard against overlapping loads: both entry points
 * return while it is Loading and set it before launching. items and pendingItems are each locked
 * on themselves whenever they are read or replaced here. After the first load, the first page is
 * written back to the cache only if the loader leaves pageState at Success with a non-empty list.
 */
package app.library.load

import androidx.lifecycle.viewModelScope
import app.viewmodel.LoadState
import app.viewmodel.StateViewModel
import com.melnelia.ellerix.bean.CategoryBean
import com.melnelia.ellerix.model.LibraryData
import kotlinx.coroutines.launch
import components.loadmore.LoadState as LoadMoreType

/**
 * The pictures of one category: the cached page first ([pendingItems]), then the pages loaded from
 * the server ([items]).
 */
class CategoryViewModel(val categoryBean: CategoryBean) : StateViewModel<LibraryState>() {
    val items = ArrayList<LibraryData>()
    val pendingItems = ArrayList<LibraryData>()

    /**
     * Volatile because it is checked by callers and read inside the launched coroutine.
     */
    @Volatile
    var pageState = LoadState.Idle

    override fun initialState(): LibraryState = LoadMoreStart(emptyList())

    /** Loads the first page, showing the cached one meanwhile; a loaded category stays as it is. */
    fun loadCategory(categoryBean: CategoryBean) {
        // A load in progress, or a category that already has items, makes the call return without
        // doing anything.
        if (pageState == LoadState.Loading || synchronized(items) { items.isNotEmpty() }) return
        // Set before launching, so a second call made right after this one returns at once.
        pageState = LoadState.Loading
        viewModelScope.launch {
            val cached = LibraryCacheReader(this@CategoryViewModel)()
            // An empty cache leaves the state as it was and shows nothing early.
            if (cached.isNotEmpty()) {
                synchronized(pendingItems) {
                    pendingItems.clear()
                    pendingItems.addAll(cached)
                }
                setState(LoadInitCached(cached))
            }
            LibraryPageLoader(this@CategoryViewModel)()
            // A snapshot taken under lock, so the cache writer works on a copy that later pages
            // cannot change.
            val firstPage = synchronized(items) { ArrayList(items) }
            if (pageState == LoadState.Success && firstPage.isNotEmpty()) {
                LibraryCacheWriter(firstPage, this@CategoryViewModel)()
            }
        }
    }

    /** Loads the next page (the first one again after a failed first load). */
    fun loadLibrary(type: LoadMoreType) {
        // Only a running load blocks this call; it does not check whether items already holds
        // pages.
        if (pageState == LoadState.Loading) return
        pageState = LoadState.Loading
        viewModelScope.launch {
            LibraryPageLoader(this@CategoryViewModel)()
        }
    }
}
