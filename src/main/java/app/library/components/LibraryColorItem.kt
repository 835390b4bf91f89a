/*
 * Shows one item of the library list. It provides RippleColors.primaryColor as the ripple
 * configuration, then calls the composable built by LibraryColorItemContent with the item data,
 * modifier, click callback and color source.
 */
package app.library.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.LibraryData
import seldafen.RippleColors

/**
 * Library页面列表中的Item
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LibraryColorItem(libraryData: LibraryData,
                              modifier: Modifier = Modifier,
                              colorSource:ColorSourceData,
                              onClickItem: (LibraryData, ColorSourceData?)->Unit){
    CompositionLocalProvider(LocalRippleConfiguration provides RippleColors.primaryColor) {
        // LibraryColorItemContent returns a composable, and the trailing () invokes it inside the
        // provider so the ripple setting reaches it.
        LibraryColorItemContent(modifier, libraryData, onClickItem, colorSource)()
    }
}
