package ellerix.mygallery.ui

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.MyGalleryData
import theme.AppRippleTheme

@Composable
fun MyGalleryColorItem(
    myGalleryData: MyGalleryData,
    modifier: Modifier = Modifier,
    colorSource: ColorSourceData,
    onClickItem: (MyGalleryData, ColorSourceData) -> Unit
) {
    // The ripple theme applies only to the content composed inside this provider.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
        MyGalleryColorItemContent(modifier,myGalleryData,onClickItem,colorSource)
    }
}
