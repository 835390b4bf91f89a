package app.paint

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ellerix.mygallery.ui.InProgressPageItem
import gallery.GalleryUiState

// Moved out of ColorDetailLambda.kt (the gallery's in-progress grid, not the colour screen's).

fun InProgressGridItems(
    galleryState: State<GalleryUiState>,
    itemState: MutableState<Boolean>,
    menuState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>
): LazyGridScope.() -> Unit {
    return {
        // Each gallery entry becomes one grid item, and it receives its position in the list as
        // its index.
        galleryState.value.items.forEachIndexed { index, data ->
            item {
                InProgressPageItem(data, index, itemState, menuState, dialogState)
            }
        }
    }
}
