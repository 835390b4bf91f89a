/*
 * Wraps a gallery tile so its ripple uses RippleColors.primaryColor, supplied through
 * LocalRippleConfiguration to everything composed inside. MyGalleryColorItemContent builds the
 * tile, and its result is invoked at once as composable content.
 */
package ellerix.mygallery.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.MyGalleryData
import seldafen.RippleColors

/**
 * The opt-in covers the experimental Material3 ripple configuration API used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyGalleryColorItem(
    myGalleryData: MyGalleryData,
    modifier: Modifier = Modifier,
    colorSource: ColorSourceData,
    onClickItem: (MyGalleryData, ColorSourceData?) -> Unit
) {
    CompositionLocalProvider(LocalRippleConfiguration provides RippleColors.primaryColor) {
        MyGalleryColorItemContent(modifier,myGalleryData,onClickItem,colorSource)()
    }
}
