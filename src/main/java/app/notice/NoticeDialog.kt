/*
 * Shows AnyPopDialog centred with a fade while showDialog is true. The content receives
 * closeState, which is fed to closeRequested, so setting it from the content asks the dialog to
 * close. Dismissal then clears showDialog.
 */
package app.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ellerix.ui.AnyPopDialog
import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.SheetEdge
import dialog.watermark.RemoveWatermarkDialogContent

/** The offer to remove the watermark for a rewarded video, centred; nothing shows while [showDialog] is false. */
@Composable
fun NoticeDialog(showDialog: MutableState<Boolean>, onWatchClick: () -> Unit) {
    // The early return comes before remember, so closeState leaves composition while hidden and
    // starts false each time the dialog opens.
    if (!showDialog.value) return
    val closeState = remember { mutableStateOf(false) }
    AnyPopDialog(
        closeRequested = closeState.value,
        properties = BottomSheetProperties(direction = SheetEdge.CENTER_FADE_DIRECTION),
        onDismiss = remember(showDialog) { { showDialog.value = false } },
        content = { RemoveWatermarkDialogContent(closeState, onWatchClick) },
    )
}
