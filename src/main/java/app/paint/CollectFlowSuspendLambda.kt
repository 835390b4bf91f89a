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
    currentItem: MutableState<Boolean>,
    scope: CoroutineScope,
    listState: LazyListState,
    entryVisible: MutableState<ExitDialogTimer>,
    guidePlaying: MutableState<Boolean>,
    showBanner: MutableState<ColorGroup?>,
    adState: MutableState<ColorGroup?>,
    unlockState: MutableState<ColorGroup?>
) {
    // collect suspends until the flow completes or the calling coroutine is cancelled; every UI
    // event is sent to PaintEventCollector together with these states.
    viewModel.uiFlow.collect(ColorPageEventHandler(navigator, colorItems, currentItem, scope, listState, entryVisible, guidePlaying, showBanner, adState, unlockState))
}
