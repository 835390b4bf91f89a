/*
 * Draws one square, rounded, shadowed card for a daily color entry, as a composable function
 * object whose modifier, click callback and data are all fixed at construction. Invoking it builds
 * a Box whose children stack in declaration order: the color image, a day badge at the top start,
 * an optional today marker at the bottom center, and a progress indicator at the bottom end.
 * Tapping the card passes the captured DailyData and ColorSourceData back through onClickItem. The
 * progress corner shows a completion icon for finished entries, and otherwise a percentage badge
 * only when progress is above zero.
 */
package gonh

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import app.midaren.clickableWithDelay
import app.ellerix.ui.ColorImage

import units.toSp

import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData
import com.melnelia.framework.R as FrameworkR

import seldafen.AppColors
import seldafen.AppTypography

/**
 * Implementing the composable function type lets an instance be passed wherever a no-argument
 * composable content lambda is expected.
 */
internal class DailyColorItemLambda(
    private val modifier0: Modifier,
    private val onClickItem: (DailyData, ColorSourceData) -> Unit,
    private val dailyData: DailyData,
    private val sourceData: ColorSourceData
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The shadow comes before clip so it is drawn around the rounded shape rather than cut
        // away by it. Applying aspectRatio(1f) after fillMaxWidth makes the height equal the
        // width. The background follows the clip, so its corners are rounded.
        Box(
            modifier = modifier0
                .shadow(
                    elevation = dimensionResource(id = R.dimen.paint_item_elevation),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.paint_item_round))
                )
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.paint_item_round)))
                .background(color = AppColors.onPrimaryColor)
                .clickableWithDelay { onClickItem(dailyData, sourceData) }
        )
        {
            // The image is inset by the item padding and clipped with the same corner radius, so
            // it sits inside the card with matching rounded corners.
            ColorImage(
                colorDetail = dailyData,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.paint_item_padding))
                    .fillMaxSize()
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.paint_item_round))),
                sourceData = sourceData
            )

            // Declared after the image, so it draws on top of it. It is a fixed-size box pinned to
            // the top-start corner and pushed down by the top padding.
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.daily_paint_item_today_top))
                    .align(alignment = Alignment.TopStart)
                    .width(dimensionResource(id = R.dimen.daily_paint_item_today_width))
                    .height(dimensionResource(id = R.dimen.daily_paint_item_today_height))
            ) {
                // FillBounds stretches the badge artwork to the box's exact width and height,
                // ignoring the artwork's own aspect ratio.
                Image(
                    modifier = Modifier
                        .fillMaxSize(),
                    painter = painterResource(id = R.drawable.icon_daily_day),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                )
                // The %02d format pads the day to two digits, so day 7 shows as "07" and day 23
                // stays "23".
                Text(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    text = String.format("%02d", dailyData.day),
                    style = TextStyle(
                        color = AppColors.dividerColor,
                        fontFamily = AppTypography.bodyFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = dimensionResource(id = R.dimen.daily_paint_item_daily_text_size)
                            .toSp()
                    ),
                )
            }
            // today button
            if (dailyData.isToday) Image(
                painter = painterResource(id = R.drawable.icon_today_botton),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        dimensionResource(id = R.dimen.daily_button_width),
                        dimensionResource(id = R.dimen.daily_button_height)
                    )
                    .align(alignment = Alignment.BottomCenter),
                contentScale = ContentScale.FillBounds
            )
            // progress
            if (dailyData.colorAttribute.finished) {
                // A finished entry shows only this icon, whatever its progress value.
                Image(
                    painter = painterResource(id = R.drawable.icon_progress_complete),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .size(
                            width = dimensionResource(id = R.dimen.paint_item_finished_width),
                            height = dimensionResource(id = R.dimen.paint_item_finished_height)
                        )
                )
            } else if (dailyData.colorAttribute.progress > 0) {
                // Reached only when the entry is not finished and its progress is above zero. With
                // zero or negative progress, nothing is drawn in this corner.
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .width(dimensionResource(id = R.dimen.paint_item_progress_width))
                        .height(dimensionResource(id = R.dimen.paint_item_progress_height))
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_progress),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                    // The %d%% format prints the number followed by a literal percent sign, so
                    // progress 45 shows as "45%".
                    Text(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        text = String.format("%d%%", dailyData.colorAttribute.progress),
                        style = TextStyle(
                            color = AppColors.whiteColor,
                            fontFamily = AppTypography.titleFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = dimensionResource(id = FrameworkR.dimen.dp_10)
                            .toSp()
                        ),
                    )
                }
            }
        }
    }
}
