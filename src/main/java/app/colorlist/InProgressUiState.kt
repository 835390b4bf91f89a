package app.colorlist

import app.viewmodel.PremiumState

/**
 * Items are typed Any, so handlers match only ColorDetailImpl entries by paintId.
 */
data class InProgressUiState(
    val dataList: List<Any>
) : PremiumState {

}
