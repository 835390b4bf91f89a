package app.colorlist

import app.viewmodel.PremiumState

/**
 * Items are typed Any, so handlers match only ColorDetail entries by colorId.
 */
data class InProgressUiState(
    val dataList: List<Any>
) : PremiumState {

}
