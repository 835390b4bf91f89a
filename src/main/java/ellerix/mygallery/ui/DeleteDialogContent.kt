package ellerix.mygallery.ui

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ellerix.ui.DefaultButton
import app.midaren.clickableNoRipple
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp

/** Delete confirmation, laid out as the replay one; setting [closeState] closes the sheet. */
internal class DeleteDialogContent(
    private val closeState: MutableState<Boolean>,
    private val onDeleteClick: () -> Unit
) : Content0 {
    @Composable
    override fun Show() {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(R.drawable.icon_close),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(dimensionResource(R.dimen.delete_dialog_icon_margin))
                    .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                    .clickableNoRipple(onClick = remember(closeState) { { closeState.value = true } })
            )
            Text(
                text = stringResource(R.string.dialog_delete_title),
                style = TextStyle(
                    fontFamily = AppTypography.titleFontFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_24).toSp(),
                    color = AppColors.bottomNavSelectedColor
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_title_bottom)))
            Text(
                text = stringResource(R.string.dialog_delete_content),
                style = TextStyle(
                    fontFamily = AppTypography.titleFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_16).toSp(),
                    color = AppColors.mutedTextColor
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_content_bottom)))
            DefaultButton(
                R.string.dialog_delete_button,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.delete_dialog_button_width),
                    dimensionResource(R.dimen.delete_dialog_button_height),
                ),
                onClick = remember(closeState, onDeleteClick) { { closeState.value = true; onDeleteClick() } },
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_button_bottom)))
        }
    }
}
