/*
 * Holds the list of daily entries the grid renders, as a PremiumState.
 */
package daily.screen

import app.viewmodel.PremiumState
import com.melnelia.ellerix.model.DailyData

data class DailyUiState(val
    dataList: List<DailyData>
): PremiumState
