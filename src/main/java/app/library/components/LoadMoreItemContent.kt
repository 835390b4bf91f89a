/*
 * Acts as a LazyGrid content block. It reads the current list through StateSelectorFunction and
 * adds one LibraryCategoryItem per element with its index, the category and the click navigator.
 */
package app.library.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.library.load.LibraryState
import app.paint.StateSelectorFunction
import app.ui.Navigator
import com.melnelia.ellerix.bean.CategoryBean
import com.melnelia.ellerix.model.LibraryData

/** The grid's items: the pictures of the category's current state. */
internal class LoadMoreItemContent(
    private val state: State<LibraryState>,
    private val category: CategoryBean,
    private val onItemClick: Navigator
) : (LazyGridScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridScope) {
        // Reading the state here makes the grid rebuild its items when the state changes. A value
        // that is not a list throws at this cast.
        val dataList = StateSelectorFunction(state, 4)() as List<LibraryData>
        // Items are counted without keys, so each one is identified only by its position.
        scope.items(dataList.size) { index ->
            LibraryCategoryItem(dataList[index], index, category, onItemClick)(this)
        }
    }
}
