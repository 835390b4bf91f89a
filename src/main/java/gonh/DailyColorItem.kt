/*
 * Composable for one daily color entry: it installs a Material3 ripple configuration for its
 * content, then builds DailyColorItemLambda from its arguments and calls it inside that scope.
 */
package gonh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData

import seldafen.RippleColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DailyColorItem(
    dailyData: DailyData,
    modifier: Modifier = Modifier,
    colorSource: ColorSourceData,
    onClickItem: (DailyData, ColorSourceData) -> Unit
) {
    // The ripple setting reaches only composables called inside this block.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleColors.primaryColor) {
        DailyColorItemLambda(modifier, onClickItem, dailyData, colorSource)()
    }
}
