/*
 * Renders one ordinary daily entry as a DailyColorItem. It pads the item on both sides and below
 * but not above. It tags the item with a ColorSourceData built from "Daily" and the entry's
 * position. Clicks go to DailyPickHandler with 0, while the head item in the grid uses 1.
 */
package daily.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData
import app.ui.Navigator
import gonh.DailyColorItem

@Composable
fun LazyGridItemScope.DailyItemContent(
    data: DailyData,
    appState: Navigator
){
    val colorSource = ColorSourceData("Daily", data.position)
    val modifier =  Modifier.padding(
        start = dimensionResource(R.dimen.paint_item_margin_horizontal),
        end = dimensionResource(R.dimen.paint_item_margin_horizontal),
        top = 0.dp,
        bottom = dimensionResource(R.dimen.paint_item_margin_vertical)
    )
    DailyColorItem(
        dailyData = data,
        modifier=modifier,
        colorSource = colorSource,
        onClickItem = DailyPickHandler(appState, 0)
    )
}
