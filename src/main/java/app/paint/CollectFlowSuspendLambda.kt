package app.paint

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.Navigator
import kotlinx.coroutines.CoroutineScope

suspend fun collectFlow(
    viewModel: PaintViewModel,
    navigator: Navigator,
    colorItems: SnapshotStateList<*>,
    currentItem: MutableState<*>,
    scope: CoroutineScope,
    listState: LazyListState,
    entryVisible: MutableState<*>,
    guidePlaying: MutableState<*>,
    showBanner: MutableState<*>,
    adState: MutableState<*>,
    unlockState: MutableState<*>
) {
    // collect suspends until the flow completes or the calling coroutine is cancelled; every UI
    // event is sent to PaintEventCollector together with these states.
    viewModel.uiFlow.collect(PaintEventCollector(navigator, colorItems, currentItem, scope, listState, entryVisible, guidePlaying, showBanner, adState, unlockState))
}
