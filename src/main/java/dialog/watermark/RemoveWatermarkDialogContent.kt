/*
 * Builds the remove-watermark dialog as a fixed-size Box whose children draw in declaration order,
 * so the background comes first and every later element sits over it. The close icon and the watch
 * button both write true into the same closeState, and only the button also calls onWatchClick.
 */
package dialog.watermark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.ellerix.ui.DefaultButton
import app.midaren.clickableNoRipple
import com.melnelia.ellerix.R
import seldafen.AppTypography

/**
 * Fixed-size dialog body: a stretched background with a title, message, close icon, illustration
 * and watch button laid over it. It closes by setting [closeState], which starts the dialog's exit.
 */
@Composable
fun RemoveWatermarkDialogContent(
    closeState: MutableState<Boolean>,
    onWatchClick: () -> Unit
) {
    // The Box takes its size from these two resources and the background fills it exactly, so
    // changing them resizes the whole dialog.
    val targetWidth = dimensionResource(R.dimen.remove_watermark_dialog_img_width)
    val targetHeight = dimensionResource(R.dimen.remove_watermark_dialog_img_height)

    Box(modifier = Modifier.size(targetWidth, targetHeight)) {
        // FillBounds scales each axis separately to fit the Box, so the background's aspect ratio
        // is lost if the Box's proportions differ from the drawable's.
        Image(
            painter = painterResource(R.drawable.img_dialog_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The title and message share TopCenter alignment and are kept apart only by their
        // different top padding resources, so moving those values closer together makes the texts
        // overlap.
        Text(
            text = stringResource(R.string.dialog_remove_watermark_title),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.color_dialog_exit_title_top)),
            style = AppTypography.titleStyle
        )

        Text(
            text = stringResource(R.string.dialog_remove_watermark_content),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.color_dialog_exit_content_top)),
            textAlign = TextAlign.Center,
            style = AppTypography.defaultStyle
        )

        // Padding comes before size and clickable, so the margin lies outside the tap area and
        // only the icon's own square responds. Its click lambda is remembered against closeState
        // and is rebuilt only when a different state object is passed.
        Image(
            painter = painterResource(R.drawable.icon_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = dimensionResource(R.dimen.color_dialog_exit_close_margin),
                    end = dimensionResource(R.dimen.color_dialog_exit_close_margin)
                )
                .size(dimensionResource(R.dimen.color_dialog_exit_close_size))
                .clickableNoRipple(onClick = remember(closeState) { { closeState.value = true } })
        )

        // This image is decorative only, with no click handler, and its top padding places it in
        // the same centred column as the texts.
        Image(
            painter = painterResource(R.drawable.icon_remove_watermark),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.remove_watermark_dialog_icon_top))
                .size(dimensionResource(R.dimen.remove_watermark_dialog_icon_size))
        )

        // The click lambda is keyed on both closeState and onWatchClick, so a new callback
        // replaces it and a stale one is never called.
        DefaultButton(
            R.string.dialog_remove_watermark_watch,
            onClick = remember(closeState, onWatchClick) {
                {
                    // The dialog is closed before the callback runs, so anything onWatchClick
                    // opens does not appear under a still-visible dialog.
                    closeState.value = true
                    onWatchClick()
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.remove_watermark_dialog_button_bottom))
                .size(
                    width = dimensionResource(R.dimen.remove_watermark_dialog_button_width),
                    height = dimensionResource(R.dimen.remove_watermark_dialog_button_height)
                )
        )
    }
}
