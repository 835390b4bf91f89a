/*
 * Shows a bottom sheet for choosing a background style, and draws a row of round style swatches.
 * ShadowAreaDialog keeps its close flag and working selection in remembered state and passes both,
 * with the confirm callback, to ShadowAreaDialogContent inside the sheet. SettingsHighlightedAreas
 * holds no state: it highlights the style the caller passes and reports taps through
 * onConfirmClick.
 */
package app.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.melnelia.ellerix.R

import app.ellerix.ui.BottomSheetProperties
import app.ellerix.ui.AnyPopDialog as ModalBottomSheet
import app.ellerix.ui.SheetEdge
import app.midaren.clickableNoRipple
import app.colorcache.BackgroundStyle
import holder.AppHolder
import seldafen.AppColors

/*
 * ModalBottomSheet 阴影区域选择
 */
@Composable
fun ShadowAreaDialog(
    selectedType: BackgroundStyle,
    showDialog: MutableState<Boolean>,
    onConfirmClick: (BackgroundStyle) -> Unit
) {
    // When showDialog turns false this block leaves composition and the remembered states are
    // dropped, so the next opening starts with the flag false and the selection reset to
    // selectedType.
    if (showDialog.value) {
        // 过渡动画
        val transitionAnimation = remember { mutableStateOf(false) }
        // Remembered without a key, so a new selectedType passed while the sheet is open is
        // ignored.
        val selectedTypeState = remember { mutableStateOf(selectedType) }

        // Only the top corners are rounded, as the sheet sits on the bottom edge. Padding comes
        // after the background, so the colour reaches under the navigation bar while the content
        // is inset.
        val modifier = Modifier
            .fillMaxWidth()
            .background(
                AppColors.secondaryColor, RoundedCornerShape(
                    dimensionResource(R.dimen.continue_dialog_round),
                    dimensionResource(R.dimen.continue_dialog_round), 0.dp, 0.dp
                )
            )
            .navigationBarsPadding()

        val properties = BottomSheetProperties(direction = SheetEdge.BOTTOM)

        // Reading the flag here means that setting it to true recomposes the sheet with
        // closeRequested = true.
        val closeRequested = transitionAnimation.value
        // Keyed on the showDialog object so the same lambda is reused across recompositions.
        val onDismiss = remember(showDialog) {
            { showDialog.value = false }
        }

        ModalBottomSheet(
            modifier = modifier,
            closeRequested = closeRequested,
            properties = properties,
            onDismiss = onDismiss
        ) {
            // The call's result is invoked at once inside the sheet's content slot.
            ShadowAreaDialogContent(transitionAnimation, selectedTypeState, onConfirmClick)()
        }
    }
}

/**
 * A border uses highlightColor only when selectedType equals that swatch's style, so at most one
 * circle is highlighted.
 */
@Composable
fun SettingsHighlightedAreas(
    selectedType: BackgroundStyle,
    onConfirmClick: (BackgroundStyle) -> Unit
) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // item only picks the resource and drives the border check; each click lambda names its
        // style directly, so it does not depend on item's later value.
        var item = BackgroundStyle.MOSAIC_BLUE
        // The mosaic styles paint resId as an image, while the colour styles below read resId as a
        // colour.
        Image(
            painter = painterResource(item.resId),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.highlight_dialog_item_img_size))
                .clip(CircleShape)
                .border(
                    dimensionResource(R.dimen.highlight_dialog_item_img_border),
                    if (selectedType == item) AppColors.highlightColor else AppColors.borderColor,
                    CircleShape
                )
                .clickableNoRipple(
                    onClick = remember(onConfirmClick) {
                        { onConfirmClick(BackgroundStyle.MOSAIC_BLUE) }
                    }
                ),
        )
        // Three such spacers separate the four swatches, and none follows the last.
        Spacer(Modifier.width(dimensionResource(R.dimen.highlight_dialog_item_margin)))

        item = BackgroundStyle.MOSAIC_GREY
        Image(
            painter = painterResource(item.resId),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.highlight_dialog_item_img_size))
                .clip(CircleShape)
                .border(
                    dimensionResource(R.dimen.highlight_dialog_item_img_border),
                    if (selectedType == item) AppColors.highlightColor else AppColors.borderColor,
                    CircleShape
                )
                .clickableNoRipple(
                    onClick = remember(onConfirmClick) {
                        { onConfirmClick(BackgroundStyle.MOSAIC_GREY) }
                    }
                )
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.highlight_dialog_item_margin)))

        // A sized Spacer acts as the swatch here, filled with the colour looked up from the app
        // context and clipped to a circle.
        item = BackgroundStyle.COLOR_BLUR
        Spacer(
            Modifier
                .size(dimensionResource(R.dimen.highlight_dialog_item_img_size))
                .clip(CircleShape)
                .background(Color(AppHolder.appContext.getColor(item.resId)))
                .border(
                    dimensionResource(R.dimen.highlight_dialog_item_img_border),
                    if (selectedType == item) AppColors.highlightColor else AppColors.borderColor,
                    CircleShape
                )
                .clickableNoRipple(
                    onClick = remember(onConfirmClick) {
                        { onConfirmClick(BackgroundStyle.COLOR_BLUR) }
                    }
                ),
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.highlight_dialog_item_margin)))

        // As with every swatch, a tap only calls onConfirmClick, and the highlight moves once the
        // caller passes the new style back.
        item = BackgroundStyle.COLOR_GREY
        Spacer(
            Modifier
                .size(dimensionResource(R.dimen.highlight_dialog_item_img_size))
                .clip(CircleShape)
                .background(Color(AppHolder.appContext.getColor(item.resId)))
                .border(
                    dimensionResource(R.dimen.highlight_dialog_item_img_border),
                    if (selectedType == item) AppColors.highlightColor else AppColors.borderColor,
                    CircleShape
                )
                .clickableNoRipple(
                    onClick = remember(onConfirmClick) {
                        { onConfirmClick(BackgroundStyle.COLOR_GREY) }
                    }
                )
        )
    }
}
