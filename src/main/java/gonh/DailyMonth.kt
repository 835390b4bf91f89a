/*
 * Shows a month heading for a DailyData. The month index selects a name from the months string
 * array. The name is drawn left-aligned in a full-width box, padded from dimension resources, in a
 * white, medium-weight title font.
 */
package gonh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.melnelia.ellerix.R
import com.melnelia.ellerix.model.DailyData

import seldafen.AppColors
import seldafen.AppTypography

import units.toSp

@Composable
fun DailyMonth(
    dailyData: DailyData
) {
    // Indexed directly by dailyData.month, so month is read as zero-based: 0 picks the array's
    // first entry.
    val monthStrList = stringArrayResource(R.array.months)

    val paddingVerticalModifier =
        Modifier.fillMaxWidth().padding(
            start = dimensionResource(id = R.dimen.library_title_start),
            top = dimensionResource(id = R.dimen.daily_month_top),
            bottom = dimensionResource(id = R.dimen.daily_month_bottom)
        )
    val textStyle =
        TextStyle(
            color = AppColors.whiteColor,
            fontSize = dimensionResource(id = com.melnelia.framework.R.dimen.dp_19)
                .toSp(),
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.titleFontFamily
        )
    Box(
        modifier = paddingVerticalModifier
    ) {
        val monthText =
            if (dailyData.month >= 0 && dailyData.month <= monthStrList.lastIndex) {
                monthStrList[dailyData.month]
            } else ""

        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = monthText,
            style = textStyle
        )
    }
}
