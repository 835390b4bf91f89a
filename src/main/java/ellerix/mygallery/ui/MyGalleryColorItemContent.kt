/*
 * Draws one gallery tile: a shadowed, rounded, full-width box whose height comes from its aspect
 * ratio, holding the colour image and a progress badge in the bottom-end corner. The class is
 * built with the item, its source and a click callback, then invoked like a function during
 * composition. A tap through clickableWithDelay hands both the item and colorSource back to
 * onClick. The badge depends on colorAttribute: finished wins over progress, and a progress of
 * zero or less shows no badge.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.MyGalleryData
import app.midaren.clickableWithDelay
import seldafen.AppColors
import seldafen.AppTypography
import app.ellerix.ui.ColorImage
import units.toSp
import com.melnelia.framework.R as FrameworkR

/**
 * colorSource may be null and is passed on unchanged to both ColorImage and onClick.
 */
class MyGalleryColorItemContent(
    val modifier: Modifier,
    val item: MyGalleryData,
    val onClick: (MyGalleryData, ColorSourceData?) -> Unit,
    val colorSource: ColorSourceData?,
) {
    @Composable
    operator fun invoke() {
        // Padding comes before shadow and the later clickable, so the margins stay outside both
        // the shadow and the tap area.
        val m =
            modifier.padding(start = dimensionResource(R.dimen.paint_item_margin_horizontal), end = dimensionResource(R.dimen.paint_item_margin_horizontal), bottom = dimensionResource(R.dimen.paint_item_margin_vertical)).shadow(elevation = dimensionResource(R.dimen.paint_item_elevation), shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_round))).fillMaxWidth()
        // Only a size exactly equal to "wallpaper" gets 9:16, so the height is width × 16/9 (180
        // wide gives 320 tall). Any other value falls back to square.
        val aspectRatio = if (item.colorBean.size == "wallpaper"){
            9f / 16f
        } else {
            1f        // 其他图片默认使用 1:1
        }
        // Background and click come after clip, so the onPrimary fill is drawn with rounded
        // corners. Because the image is inset by the item padding, this fill shows as a frame
        // around it.
        Box(
            m.aspectRatio(ratio = aspectRatio).clip(shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_round))).background(color = AppColors.onPrimaryColor).clickableWithDelay(onClick = { onClick(item, colorSource) }),
        ) {
            ColorImage(
                colorDetail = item,
                modifier = Modifier.padding(dimensionResource(R.dimen.paint_item_padding)).fillMaxSize().clip(shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_round))),
                sourceData = colorSource,
            )
            // finished is checked first, so a finished item shows the complete icon whatever its
            // progress value.
            if (item.colorAttribute.finished) {
                Image(
                    painter = painterResource(R.drawable.icon_progress_complete),
                    contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.BottomEnd).size(dimensionResource(R.dimen.paint_item_finished_width), dimensionResource(R.dimen.paint_item_finished_height)),
                )
            } else if (item.colorAttribute.progress > 0) {
                // The partial-progress badge stacks the percentage text on a progress icon and
                // uses its own fixed width and height.
                Box(
                    Modifier.align(alignment = Alignment.BottomEnd).width(dimensionResource(R.dimen.paint_item_progress_width)).height(dimensionResource(R.dimen.paint_item_progress_height)),
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_progress),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                    // %d%% prints the integer followed by a literal percent sign, so progress 42
                    // shows "42%". The font size is a dp dimension converted to sp.
                    Text(
                        text = String.format("%d%%", item.colorAttribute.progress),
                        modifier = Modifier.align(alignment = Alignment.Center),
                        style = TextStyle(
                            color = AppColors.whiteColor,
                            fontSize = dimensionResource(FrameworkR.dimen.dp_10).toSp(),
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTypography.titleFontFamily,
                        ),
                    )
                }
            }
        }
    }
}
