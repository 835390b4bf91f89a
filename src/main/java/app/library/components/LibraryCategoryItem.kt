/*
 * Turns one category entry into a lazy-grid item that draws a LibraryColorItem, tagging clicks
 * with a "Library" source label, a one-based position and the category's name.
 */
package app.library.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.bean.CategoryBean
import com.melnelia.ellerix.model.LibraryData
import daily.screen.DailyPickHandler as ItemClickAction
import app.ui.Navigator

class LibraryCategoryItem(
    private val library: LibraryData,
    private val index: Int,
    private val category: CategoryBean,
    private val onItemClick: Navigator
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The position is shifted by one, so index 0 is reported as 1. The name falls back from
        // displayName to categoryName, then to an empty string when both are null.
        LibraryColorItem(
            library,
            colorSource = ColorSourceData(
                "Library",
                index + 1,
                category.displayName ?: category.categoryName ?: ""
            ),
            onClickItem = ItemClickAction(onItemClick, 2)
        )
    }
}
