package app.library.components

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.LibraryData
import seldafen.RippleColors

/**
 * Library页面列表中的Item
 */

@Composable
internal fun LibraryColorItem(libraryData: LibraryData,
                              modifier: Modifier = Modifier,
                              colorSource:ColorSourceData,
                              onClickItem: (LibraryData, Int)->Unit){
    // Overrides the ripple theme only for this item, so click ripples use RippleColors instead of
    // the surrounding theme.
    CompositionLocalProvider(LocalRippleTheme provides RippleColors) {
        LibraryColorItemContent(modifier = modifier, data=libraryData, onClickItem = onClickItem, colorSourceData=colorSource)
    }
}
