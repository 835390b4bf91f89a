/*
 * Shows a delete confirmation while showDialog is true, as a bottom-anchored pop dialog with a
 * fixed margin and a rounded secondary-colour background, which an outside tap does not close. The
 * title, text, button resources and the confirm callback go to ReplayDialogContent, which also
 * gets isVisible, the flag that AnyPopDialog reads as closeRequested. On dismiss, false is written
 * back to showDialog.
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
import com.melnelia.ellerix.R
import seldafen.AppColors
import app.ellerix.ui.AnyPopDialog
import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.SheetEdge

@Composable
fun DeleteDialog(showDialog: MutableState<Boolean>, onConfirmClick: () -> Unit) {
    // Returning before remember takes isVisible out of composition while the dialog is hidden, so
    // each new showing starts with closeRequested false.
    if (!showDialog.value) return
    val isVisible = remember { mutableStateOf(value = false) }
    
    AnyPopDialog(
        closeRequested = isVisible.value,
        onDismiss = remember(showDialog) { { showDialog.value = false } },
        modifier = Modifier.navigationBarsPadding().padding(dimensionResource(R.dimen.delete_dialog_margin))
            .fillMaxWidth()
            .background(
                color = AppColors.secondaryColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_round)),
            ),
        properties = BottomSheetProperties(dismissOnClickOutside = false, direction = SheetEdge.BOTTOM),
        content = {
            ReplayDialogContent(
                isVisible, onConfirmClick,
                R.string.dialog_delete_title, R.string.dialog_delete_content, R.string.dialog_delete_button
            ).Show()
        },
    )
}
