package app.ellerix.compose

import app.ellerix.ui.ColorGroup
import app.ellerix.ui.ListUiState
import app.ellerix.ui.UiStateB
import app.ellerix.ui.UiStateC

// ============================================================
// PS: Returns an item id by index, or copies a UI state with the captured data list.
// EN: Returns an item id by index, or copies a UI state with the captured data list.
// ============================================================
// The element type of the data list depends on the state kind.
@Suppress("UNCHECKED_CAST")
class UiStateUpdater(
    private val dataList: List<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kind 0 reads the argument as an index; an index outside the data list throws instead of
     * returning null.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (dataList[it as Int] as ColorGroup).id
        // The unchecked cast keeps the list unchanged at runtime; element types are only checked
        // when the copied state's list is read.
        1 -> (it as UiStateC).copy(dataList = dataList as List<Nothing>)
        2, 3, 4 -> updateUiStateA(it as ListUiState)
        else -> updateUiStateB(it as UiStateB)
    }

    /**
     * For kinds 2 to 4 the list is copied in the same way.
     */
    private fun updateUiStateA(it: ListUiState): ListUiState = when (kind) {
        else -> it.copy(dataList = dataList as List<Nothing>)
    }

    private fun updateUiStateB(it: UiStateB): UiStateB = when (kind) {
        else -> it.copy(dataList = dataList as List<Nothing>)
    }
}
