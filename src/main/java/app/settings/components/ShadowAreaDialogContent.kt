/*
 * Stacks a close icon, a title, the SettingsHighlightedAreas picker and a continue button in a
 * horizontally centred column, separated by dimension-resource spacers. Each pick in the picker is
 * written straight into shadowArea, so the selection lives in caller state rather than in local
 * state. The continue button then reads that same state for onContinue. The close icon and the
 * button both end by setting closeDialog, but only the button reports a value.
 */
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
import app.ellerix.ui.DefaultButton
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp
import com.melnelia.ellerix.R

/**
 * Dialog body for choosing a BackgroundStyle. Both states belong to the caller: setting closeDialog
 * to true closes the dialog, and shadowArea holds the current selection.
 */
internal class ShadowAreaDialogContent(
    private val closeDialog: MutableState<Boolean>,
    private val shadowArea: MutableState<BackgroundStyle>,
    private val onContinue: (BackgroundStyle) -> Unit
) {
    /**
     * As an operator, invoke lets a caller use an instance like a composable function, for example
     * content(), inside its own composition.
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
                        // Closing here skips onContinue, and shadowArea is not reset, so it keeps
                        // whatever was picked last before the dismissal.
                        closeDialog.value = true
                    },
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(id = R.string.settings_highlighted_areas),
                style = TextStyle(
                    color = AppColors.bottomNavSelectedColor,
                    fontSize = dimensionResource(com.melnelia.framework.R.dimen.dp_24).toSp(),
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.titleFontFamily,
                )
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.highlight_dialog_title_bottom)
                )
            )
            // The picker reads shadowArea.value, so it recomposes whenever the state changes. Each
            // confirm overwrites the state at once, which means there is no separate pending
            // choice to commit or discard.
            SettingsHighlightedAreas(
                selectedType = shadowArea.value,
                onConfirmClick = {
                    shadowArea.value = it
                }
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.highlight_dialog_content_bottom)
                )
            )
            // onContinue receives the current value before the dialog starts closing.
            DefaultButton(
                labelRes = R.string.dialog_continue_button,
                onClick = {
                    onContinue(shadowArea.value)
                    closeDialog.value = true
                },
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.delete_dialog_button_width),
                    height = dimensionResource(id = R.dimen.delete_dialog_button_height)
                )
            )
            // The column has no padding of its own, so this spacer is the only gap between the
            // button and the bottom edge of the dialog body.
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.highlight_dialog_button_bottom))
            )
        }
    }
}
