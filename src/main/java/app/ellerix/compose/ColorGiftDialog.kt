package app.ellerix.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.melnelia.ellerix.R
import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.SheetEdge
import ui.anyPopDialog

/**
 * The whole dialog leaves composition while showDialog is false.
 */
@Composable
fun ColorGiftDialog(showDialog: MutableState<Boolean>, onExitClick: () -> Unit) {
    if (showDialog.value) {
        // Remembered inside the if, so it is dropped on dismiss, and every showing starts at
        // false.
        val state = remember { mutableStateOf(false) }
        anyPopDialog(
            show = state.value,
            properties = BottomSheetProperties(SheetEdge.CenterFade, 52),
            dismissRequest = remember(showDialog) { { showDialog.value = false } },
            content = composableLambda(currentComposer, 30577758, true, ComposeSlot(0, state, onExitClick))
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
    // The measurer, scope and remeasure flag are remembered so that layout state survives
    // recomposition. The measure policy and its content lambda must see the same instances.
    val measurer = remember { Measurer() }
    val constraintLayoutScope = remember { ConstraintLayoutScope() }
    val remeasureRequester = remember { mutableStateOf(false) }
    val pair = rememberConstraintLayoutMeasurePolicy(257, constraintLayoutScope, remeasureRequester, measurer)
    val constraintLayoutMeasurePolicy = pair.first
    // The content calls this when its constraint helpers change, which triggers a new measure.
    val onHelpersChanged = pair.second
    MultiMeasureLayout(
        modifier = modifier.semantics(properties = ConstraintMeasureBlock(measurer, 0)),
        content = composableLambda(
            currentComposer,
            -819894182,
            true,
            GiftDialogContent(constraintLayoutScope, onHelpersChanged, buttonTop, imgBottom, onButtonClick, onCloseClick)
        ) as @Composable () -> Unit,
        measurePolicy = constraintLayoutMeasurePolicy
    )
}
