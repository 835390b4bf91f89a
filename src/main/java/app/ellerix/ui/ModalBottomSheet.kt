package app.ellerix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AnyPopDialog(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    properties: BottomSheetProperties = BottomSheetProperties(direction = SheetEdge.BOTTOM),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    DialogFullScreen(visible, onDismiss, properties) {
        DialogContentLambda(modifier, content = content)
    }
}

@Composable
fun DialogFullScreen(
    visible: Boolean,
    onDismiss: () -> Unit,
    properties: BottomSheetProperties,
    content: @Composable () -> Unit
) {
    val dismissInProgress = remember { mutableStateOf(false) }
    val shouldShowDialog = remember { mutableStateOf(false) }

    // The effect reruns only when visible changes; hiding starts a dismissal only if the dialog
    // was already shown, so a sheet that starts hidden never enters the dismissing state.
    LaunchedEffect(visible) {
        if (visible) {
            shouldShowDialog.value = true
        } else if (shouldShowDialog.value) {
            dismissInProgress.value = true
        }
    }
    val onDismissRequest = remember(shouldShowDialog, dismissInProgress) {
        InteractionStateUpdater(
            shouldShowDialog,
            dismissInProgress,
            1
        )
    }
    // The window itself ignores back press and outside taps; the sheet's properties and both state
    // flags go to DialogFullScreenContent instead.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        )
    ) {
        DialogFullScreenContent(
            properties,
            dismissInProgress,
            onDismiss,
            shouldShowDialog,
            onDismissRequest,
            content
        )
    }
}
