package ellerix.mygallery.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.MyGalleryData

class InProgressPageItem(
    val myGalleryData: MyGalleryData,
    val position: Int,
    val selectedState: MutableState<Boolean>,
    val replayState: MutableState<Boolean>,
    val deleteState: MutableState<Boolean>,
) : @Composable LazyGridItemScope.() -> Unit {
    /**
     * Any action on the item clears the delete and replay flags and marks the item selected.
     */
    @Composable
    override operator fun invoke(scope: LazyGridItemScope) {
        // Positions in the source data are one-based
        val colorSourceData = ColorSourceData("My", position + 1)
        GalleryColorItem(
            myGalleryData,
            sourceData = colorSourceData,
            onAction = remember(selectedState, replayState, deleteState) {
                { _, _ ->
                    deleteState.value = false
                    // Selected is set between the two resets. All three writes run in the same
                    // click callback, so observers see them together after it returns.
                    selectedState.value = true
                    replayState.value = false
                }
            },
        )
    }
}
