/*
 * Shows a bottom sheet with ContinueDialogContent while showDialog is true, plus replay and delete
 * confirmations that the sheet's content opens through shared MutableState flags. The sheet closes
 * in two steps: setting isShowCloseDialog asks AnyPopDialog to close, and its onDismiss then
 * clears showDialog, which drops this whole block from composition. Confirming replay clears
 * showDialog directly, while confirming delete goes through the close request instead.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ellerix.ui.AnyPopDialog
import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.SheetEdge
import com.melnelia.ellerix.R
import com.melnelia.ellerix.model.ColorDetailImpl
import seldafen.AppColors

@Composable
internal fun ContinueDialog(
    model: ColorDetailImpl?,
    showDialog: MutableState<Boolean>,
    onDeleteClick: () -> Unit,
    onReplayClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    if (showDialog.value) {
        // These flags are remembered inside the if, so they are forgotten when showDialog goes
        // false. Each new opening therefore starts with all three false.
        val isShowCloseDialog = remember { mutableStateOf(false) }
        val isShowReplayDialog = remember { mutableStateOf(false) }
        val isShowDeleteDialog = remember { mutableStateOf(false) }

        AnyPopDialog(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.secondaryColor,
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.continue_dialog_round),
                        topEnd = dimensionResource(R.dimen.continue_dialog_round)
                    )
                )
                .navigationBarsPadding(),
            closeRequested = isShowCloseDialog.value,
            properties = BottomSheetProperties(direction = SheetEdge.BOTTOM),
            onDismiss = remember(showDialog) { { showDialog.value = false } }
        ){
            ContinueDialogContent(
               colorDetail = model,
                visibleState = showDialog,
                onContinue = onConfirmClick,
                replayState = isShowReplayDialog,
                deleteState = isShowDeleteDialog,
                closeState = isShowCloseDialog,
            )()
        }

        // Replay confirmation hides everything at once by clearing showDialog, then calls
        // onReplayClick.
        ReplayDialog(
            showDialog = isShowReplayDialog,
            onConfirmClick = remember(showDialog,onReplayClick,) { { showDialog.value = false; onReplayClick() } },
        )

        // Delete confirmation only requests the sheet's close before calling onDeleteClick.
        // showDialog is cleared afterwards by AnyPopDialog's onDismiss.
        DeleteDialog(
            showDialog = isShowDeleteDialog,
            onConfirmClick = remember(isShowCloseDialog,onDeleteClick) { { isShowCloseDialog.value = true; onDeleteClick() } },
        )
    }
}
