package app.ellerix.ui

import androidx.compose.foundation.layout.Box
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
        Box(modifier) { content() }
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

    // The effect reruns only when visible changes; a true value closes the sheet with its exit
    // animation, as a back press does.
    LaunchedEffect(visible) {
        if (visible) {
            shouldShowDialog.value = true
            dismissInProgress.value = false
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
