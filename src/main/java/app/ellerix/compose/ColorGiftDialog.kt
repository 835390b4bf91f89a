/*
 * Shows a centered pop-up gift dialog while the caller's showDialog flag is true, and hides it by
 * clearing that flag when the dialog is dismissed. ColorGiftDialog builds the rounded panel and
 * passes a local close-request flag and the exit callback to slot 0 of ComposeSlot, which supplies
 * the dialog's content. DialogContent fills its space with a ConstraintLayout and passes the
 * button and image spacing and both click callbacks to GiftDialogContent.
 */
package app.ellerix.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.melnelia.ellerix.R
import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.SheetEdge
import app.ellerix.ui.AnyPopDialog as anyPopDialog
import androidx.constraintlayout.compose.ConstraintLayout
import seldafen.AppColors

@Composable
fun ColorGiftDialog(showDialog: MutableState<Boolean>, onExitClick: () -> Unit) {
    if (showDialog.value) {
        // This is remembered inside the if, so the close-request flag leaves the composition when
        // the dialog hides and starts again at false the next time it opens. It drives
        // closeRequested and is also handed to the slot content.
        val state = remember { mutableStateOf(false) }
        // The top padding reserves room for the image plus its bottom gap counted twice. With an
        // image size of 80dp and a gap of 8dp, it is 80 + 8 * 2 = 96dp.
        val imgTop = dimensionResource(R.dimen.gift_dialog_img_size) + dimensionResource(R.dimen.gift_dialog_img_bottom) * 2
        // Keying the dismiss lambda on showDialog keeps the same instance across recompositions
        // for as long as the same state object is passed in.
        anyPopDialog(
            // The panel that DialogContent fills, as tall as its content, with the gift image
            // standing on the title inside its top.
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.delete_dialog_margin))
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(AppColors.secondaryColor, RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_round)))
                .padding(top = imgTop, bottom = dimensionResource(R.dimen.gift_dialog_button_top)),
            closeRequested = state.value,
            properties = BottomSheetProperties(
                direction = SheetEdge.CENTER_FADE_DIRECTION, animationDurationMillis = 52
            ),
            onDismiss = remember(showDialog) { { showDialog.value = false } },
            content = { ComposeSlot(0, state, onExitClick)() }
        )
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun DialogContent(
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    val buttonTop = dimensionResource(R.dimen.gift_dialog_button_top)
    val imgBottom = dimensionResource(R.dimen.gift_dialog_img_bottom)
    val modifier = Modifier.fillMaxSize()
    ConstraintLayout(modifier = modifier) {
        // The dimensions are passed as raw dp numbers through value, not as pixels, and the second
        // argument is an empty lambda.
        GiftDialogContent(this, {}, buttonTop.value, imgBottom.value, onButtonClick, onCloseClick)()
    }
}
