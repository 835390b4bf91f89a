/*
 * Renders the body of a dialog for a gallery item: three tappable icons along the top, the item's
 * color image, and a continue button. The class is itself a composable lambda, so an instance can
 * be passed wherever content of type @Composable () -> Unit is expected. It holds no state of its
 * own. Each icon only sets one caller-owned MutableState to true, and the caller observes that
 * state and reacts. The continue button is the one control that both hides the dialog through
 * visibleState and calls onContinue.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.melnelia.ellerix.R
import com.melnelia.ellerix.model.ColorDetailImpl

import app.ellerix.ui.DefaultButton
import app.ellerix.ui.ColorImage
import app.midaren.clickableWithDelay
import seldafen.AppColors

/**
 * The constructor values are fixed for each instance, and colorDetail may be null because it is
 * handed to ColorImage unchanged.
 */
class ContinueDialogContent(
    val colorDetail: ColorDetailImpl?,
    val visibleState: MutableState<Boolean>,
    val onContinue: () -> Unit,
    val replayState: MutableState<Boolean>,
    val deleteState: MutableState<Boolean>,
    val closeState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icons share one Box instead of a Row, so each one is placed only by its own
            // alignment and padding.
            Box(modifier = Modifier.fillMaxWidth()) {
                // A tap only sets replayState to true, so the caller must reset it to false or a
                // second tap produces no change that observers can see.
                Icon(
                    painter = painterResource(R.drawable.icon_replay),
                    contentDescription = null,
                    modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                top = dimensionResource(R.dimen.continue_dialog_icon_margin),
                                start = dimensionResource(R.dimen.continue_dialog_icon_margin),
                            )
                            .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                        .clickableWithDelay(remember(replayState) { { replayState.value = true } }),
                    tint = Color.Unspecified,
                )
                // This icon shares TopStart with the replay icon, and only its larger start
                // padding keeps the two apart. Shrinking that dimension below the replay icon's
                // margin plus its size would make them overlap.
                Icon(
                    painter = painterResource(R.drawable.icon_delete),
                    contentDescription = null,
                    modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                top = dimensionResource(R.dimen.continue_dialog_icon_margin),
                                start = dimensionResource(R.dimen.continue_dialog_delete_start),
                            )
                            .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                        .clickableWithDelay(remember(deleteState) { { deleteState.value = true } }),
                    tint = Color.Unspecified,
                )
                // Closing only sets closeState and leaves visibleState alone, so hiding the dialog
                // here is left to whoever observes closeState.
                Icon(
                    painter = painterResource(R.drawable.icon_close),
                    contentDescription = null,
                    modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = dimensionResource(R.dimen.continue_dialog_icon_margin),
                                end = dimensionResource(R.dimen.continue_dialog_icon_margin),
                            )
                            .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                        .clickableWithDelay(remember(closeState) { { closeState.value = true } }),
                    tint = Color.Unspecified,
                )
            }
            // The same margin above and below the image keeps it evenly spaced between the icon
            // row and the button.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.continue_dialog_color_margin)))
            // The shadow and the background use the same rounded shape, so the shadow follows the
            // fill's corners.
            ColorImage(
                colorDetail,
                Modifier
                    .shadow(
                        dimensionResource(R.dimen.continue_dialog_color_elevation),
                        RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_color_round)),
                    )
                    .background(
                        AppColors.onPrimaryColor,
                        RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_color_round)),
                    )
                    .size(dimensionResource(R.dimen.continue_dialog_color_size)),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.continue_dialog_color_margin)))
            // The click lambda is remembered with both visibleState and onContinue as keys. A new
            // onContinue therefore gets a new lambda instead of the stale one being called.
            DefaultButton(
                R.string.dialog_continue_button,
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.continue_dialog_button_width),
                    height = dimensionResource(R.dimen.continue_dialog_button_height),
                ),
                onClick = remember(visibleState, onContinue) {
                    {
                        // Visibility is cleared before onContinue runs, so the dialog is already
                        // marked hidden when the continue action starts.
                        visibleState.value = false
                        onContinue()
                    }
                },
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.continue_dialog_button_bottom)))
        }
    }
}
