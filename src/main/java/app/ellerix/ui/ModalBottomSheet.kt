/*
 * Shows caller content in a full-screen platform dialog whose dismissal is driven by the caller
 * and by shared state. AnyPopDialog only wraps the content in a Box carrying the modifier and
 * hands it to DialogFullScreen. DialogFullScreen keeps two remembered flags, contentVisible and
 * dismissStarted. It sets them on a close request and passes them, together with an
 * InteractionStateUpdater built from them, to DialogFullScreenContent, which draws the sheet.
 */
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
    closeRequested: Boolean = false,
    properties: BottomSheetProperties = BottomSheetProperties(direction = SheetEdge.BOTTOM),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    DialogFullScreen(closeRequested, onDismiss, properties) {
        Box(modifier) { content() }
    }
}

@Composable
fun DialogFullScreen(
    closeRequested: Boolean,
    onDismiss: () -> Unit,
    properties: BottomSheetProperties,
    content: @Composable () -> Unit
) {
    // Starts false; a close request sets it false again.
    val contentVisible = remember { mutableStateOf(false) }
    val dismissStarted = remember { mutableStateOf(false) }

    // The effect reruns only when closeRequested changes; a true value closes the sheet with its
    // exit animation, as a back press does.
    LaunchedEffect(closeRequested) {
        if (closeRequested) {
            dismissStarted.value = true
            contentVisible.value = false
        }
    }
    // Both keys are remembered state objects that keep their identity across recompositions, so
    // the updater is built once while this composable stays in the tree.
    val onDismissRequest = remember(dismissStarted, contentVisible) {
        InteractionStateUpdater(
            dismissStarted,
            contentVisible,
            1
        )
    }
    // Back-press and outside-click dismissal are turned off on the platform dialog whatever the
    // properties say, and the width is never the platform default; properties goes whole to
    // DialogFullScreenContent.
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
            contentVisible,
            onDismiss,
            dismissStarted,
            onDismissRequest,
            content
        )
    }
}
