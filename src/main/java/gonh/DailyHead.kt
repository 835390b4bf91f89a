/*
 * Lays out the daily header at full width below the status bar. Inside a ConstraintLayout it hands
 * the day's data, a fixed source value and the click callback to DailyHeaderContent.
 */
package gonh

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.ellerix.compose.DailyHeaderContent

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData

@Composable
internal fun DailyHead(
    dailyData: DailyData,
    onClickItem: (DailyData, ColorSourceData) -> Unit
) {
    // A new source with label "Daily" and 0 is built on every composition and is what click
    // reports carry.
    val colorSourceData = ColorSourceData("Daily", 0)
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
    ) {
        // The callback is cast to an untyped two-argument function to fit the call, and the
        // trailing () invokes the result at once inside the layout scope.
        DailyHeaderContent(this, {}, dailyData, colorSourceData, onClickItem as (Any?, Any?) -> Unit)()
    }
}
