/*
 * Draws one colouring-library card as a rounded, shadowed, clickable tile. The tile holds the
 * picture, an optional top-left badge chosen by cornerMarker, and a bottom-right marker showing
 * either completion or a percentage. The padding and shadow sit in an outer modifier, and the
 * size, clip, fill and click handler are chained onto it. The click hands the library item and
 * source data back through clickAction.
 */
package app.library.components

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.LibraryData
import app.ellerix.ui.ColorImage
import app.midaren.clickableWithDelay
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp

/**
 * Keeps everything the card needs as constructor values, so an instance can go wherever a
 * composable `() -> Unit` is expected. sourceData may be null and is passed unchanged to both the
 * image and the click callback.
 */
class LibraryColorItemContent(
    private val modifier: Modifier,
    private val library: LibraryData,
    private val clickAction: (LibraryData, ColorSourceData?) -> Unit,
    private val sourceData: ColorSourceData?
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        // 卡片容器修饰符：左右与底部外边距、圆角阴影、铺满宽度
        val cardModifier = modifier
            .padding(
                start = dimensionResource(id = R.dimen.paint_item_margin_horizontal),
                end = dimensionResource(id = R.dimen.paint_item_margin_horizontal),
                bottom = dimensionResource(R.dimen.paint_item_margin_vertical)
            )
            .shadow(
                dimensionResource(id = R.dimen.paint_item_elevation),
                shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)),
            )
            .fillMaxWidth()

        // A "wallpaper" size gives a width-to-height ratio of 0.5625, so a 180 wide tile is 320
        // tall; any other size is square. The clip comes before the background so the fill has
        // rounded corners.
        val clickModifier = cardModifier
            .aspectRatio(if (library.colorBean.size == "wallpaper") 0.5625f else 1f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)))
            .background(AppColors.onPrimaryColor)
            .clickableWithDelay { clickAction(library, sourceData) }

        // Box draws its children in order, so the badge and the progress marker are painted over
        // the picture.
        Box(modifier = clickModifier) {
            // The picture is inset by paint_item_padding and clipped on its own, so a rim of the
            // tile's background colour shows around it.
            ColorImage(
                colorDetail = library,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.paint_item_padding))
                    .fillMaxSize()
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_round))),
                sourceData = sourceData,
            )

            // Marker 1 shows the special badge, 5 the hot badge and 0 the new badge, all pinned
            // top-start. Any other value draws no badge.
            when(library.colorBean.cornerMarker) {
                1 -> Image(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.paint_item_special_width))
                        .height(dimensionResource(R.dimen.paint_item_special_height))
                        .align(Alignment.TopStart),
                    painter = painterResource(R.drawable.icon_special),
                    contentDescription = null
                )

                // size(width, height) sets the same fixed width and height as the chained width
                // and height calls of the other two badges.
                5 -> Image(
                    modifier = Modifier
                        .size(
                            dimensionResource(R.dimen.paint_item_hot_width),
                            dimensionResource(R.dimen.paint_item_hot_height)
                        )
                        .align(Alignment.TopStart),
                    painter = painterResource(R.drawable.icon_hot),
                    contentDescription = null
                )
                0 -> Image(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.paint_item_new_width))
                        .height(dimensionResource(R.dimen.paint_item_new_height))
                        .align(Alignment.TopStart),
                    painter = painterResource(R.drawable.icon_new),
                    contentDescription = null
                )
            }

            // Finished takes precedence over progress: a finished item shows only the complete
            // icon, even if progress is nonzero.
            if(library.colorAttribute.finished) {
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(dimensionResource(R.dimen.paint_item_finished_width), dimensionResource(R.dimen.paint_item_finished_height)),
                    painter = painterResource(R.drawable.icon_progress_complete),
                    contentDescription = null
                )
            }else if(library.colorAttribute.progress > 0) {
                // The pill uses a fixed green fill with the same corner radius as the card.
                Box(modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(dimensionResource(R.dimen.paint_item_progress_width))
                    .height(dimensionResource(R.dimen.paint_item_progress_height))
                    .background(
                        Color(0xFF83C268),
                        RoundedCornerShape(dimensionResource(R.dimen.paint_item_round))
                    )) {
                    // "%%" escapes the percent sign, so a progress of 42 renders as "42%". The
                    // font size comes from the dp_10 dimension converted to sp.
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = "%d%%".format(library.colorAttribute.progress),
                        style = TextStyle(
                            color = AppColors.whiteColor,
                            fontSize = dimensionResource(com.melnelia.framework.R.dimen.dp_10).toSp(),
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTypography.titleFontFamily,
                        )
                    )
                }
            }
        }
    }
}
