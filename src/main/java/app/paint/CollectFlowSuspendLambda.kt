/*
 * Forwards every event from the view model's UI flow to one ColorPageEventHandler built from the
 * screen's navigator, list, scroll, dialog and selection states.
 */
package app.paint

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.Navigator
import app.colorcache.ColorGroup
import app.ellerix.compose.ExitDialogTimer
import kotlinx.coroutines.CoroutineScope

suspend fun collectFlow(
    viewModel: ColorDetailViewModel,
    navigator: Navigator,
    colorItems: SnapshotStateList<ColorGroup>,
    showState: MutableState<Boolean>,
    scope: CoroutineScope,
    listState: LazyListState,
    timerHolder: MutableState<ExitDialogTimer>,
    completedState: MutableState<Boolean>,
    selectedItem: MutableState<ColorGroup?>,
    selectedItemState: MutableState<ColorGroup?>,
    highlightState: MutableState<ColorGroup?>
) {
    // The caller stays suspended here until the flow completes or its coroutine is cancelled.
    viewModel.uiFlow.collect(ColorPageEventHandler(navigator, colorItems, showState, scope, listState, timerHolder, completedState, selectedItem, selectedItemState, highlightState))
}
