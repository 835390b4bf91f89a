package app.settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.midaren.clickableScale
import app.colorcache.BackgroundStyle
import app.ellerix.ui.ActionButton
import seldafen.AppColors
import seldafen.AppTypography
import app.util.DimenConverter
import com.melnelia.ellerix.R

/**
 * Dialog body for choosing a BackgroundStyle. Both states belong to the caller: setting showDialog
 * to false closes the dialog, and shadowArea holds the current selection.
 */
private class ShadowAreaDialogContent(
    private val showDialog: MutableState<Boolean>,
    private val shadowArea: MutableState<BackgroundStyle>,
    private val onContinue: (BackgroundStyle) -> Unit
) {
    /**
     * The operator invoke lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 关闭按钮
            Icon(
                painter = painterResource(id = R.drawable.icon_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(dimensionResource(R.dimen.delete_dialog_icon_margin))
                    .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                    .clickableScale {
                        // Closing here skips onContinue, but any style already picked stays
                        // written to shadowArea.
                        showDialog.value = false
                    },
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(id = R.string.settings_highlighted_areas),
                style = TextStyle(
                    color = AppColors.bottomNavSelectedColor,
                    fontSize = DimenConverter.dpToSp(dimensionResource(com.melnelia.framework.R.dimen.dp_24)),
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.titleFontFamily,
                )
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.highlight_dialog_title_bottom)
                )
            )
            // Each pick is written to shadowArea at once, not only when Continue is pressed.
            SettingsHighlightedAreas(
                initialBackgroundStyle = shadowArea.value,
                onBackgroundStyleSelected = {
                    shadowArea.value = it
                }
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.highlight_dialog_content_bottom)
                )
            )
            // onContinue receives the current value before the dialog is hidden, so the callback
            // runs while showDialog is still true.
            ActionButton.DefaultButton(
                textResId = R.string.dialog_continue_button,
                onClick = {
                    onContinue(shadowArea.value)
                    showDialog.value = false
                },
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.delete_dialog_button_width),
                    height = dimensionResource(id = R.dimen.delete_dialog_button_height)
                )
            )
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.highlight_dialog_button_bottom))
            )
        }
    }
}
