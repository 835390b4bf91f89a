/*
 * Shows a replay confirmation as a pop dialog at the bottom edge while showDialog is true.
 * Dismissing the dialog sets showDialog back to false, which removes the dialog from composition.
 * A second flag, showBottomSheet, is created inside the dialog. It is passed to AnyPopDialog as
 * its visibility and also to ReplayDialogContent.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ellerix.ui.AnyPopDialog
import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.SheetEdge
import com.melnelia.ellerix.R
import seldafen.AppColors

/**
 * 重玩对话框
 */
@Composable
fun ReplayDialog(
    showDialog: MutableState<Boolean>,
    onConfirmClick: () -> Unit
) {
    if (showDialog.value) {
        // The flag is remembered inside the if, so it is dropped when the dialog closes and starts
        // false again on each reopening.
        val showBottomSheet = remember { mutableStateOf(false) }
        AnyPopDialog(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(dimensionResource(R.dimen.delete_dialog_margin))
                .fillMaxWidth()
                .background(
                    AppColors.secondaryColor,
                    RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_round))
                ),
            showBottomSheet.value, BottomSheetProperties(direction = SheetEdge.BOTTOM), onDismiss = {
                showDialog.value = false
            }) {
            ReplayDialogContent(showBottomSheet, onConfirmClick).Show()
        }
    }
}
