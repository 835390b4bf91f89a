/*
 * Lays out one column with a close icon, a title, body text and a button. Both the icon and the
 * button write true into showDialog, so that state works as a close request rather than a
 * visibility flag. The button writes it before calling onReplayClick, so the close starts first.
 * The texts come from the three string resource ids, each of which has a replay default.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.layout.Arrangement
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
import units.toSp
import androidx.annotation.StringRes
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import app.midaren.clickableNoRipple
import seldafen.AppColors
import seldafen.AppTypography

/**
 * Replay confirmation with a close icon, a title, a body text and one action button. It closes by
 * setting the MutableState it is given, which starts the sheet's closing animation. The delete
 * confirmation is the same layout with its own texts.
 */
internal class ReplayDialogContent(
    private val showDialog: MutableState<Boolean>,
    private val onReplayClick: () -> Unit,
    @StringRes private val titleRes: Int = R.string.dialog_replay_title,
    @StringRes private val contentRes: Int = R.string.dialog_replay_content,
    @StringRes private val buttonRes: Int = R.string.dialog_replay_button,
) : Content0 {
    @Composable
    override fun Show() {
        Column( 
            modifier = Modifier.fillMaxWidth(), 
            verticalArrangement = Arrangement.Top, 
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tint is Unspecified, so the drawable keeps its own colours. align(End) overrides the
            // column's centring for this icon only and places it at the end edge.
            Icon(
              painter =  painterResource(R.drawable.icon_close),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(dimensionResource(R.dimen.delete_dialog_icon_margin))
                    .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                    .clickableNoRipple(
                        onClick = remember(showDialog) { { showDialog.value = true } }
                    )
            )
            // Font sizes are read as dimension resources and converted with toSp. The title is set
            // in Medium weight and the body in Normal weight, each with its own colour.
            Text(
                text = stringResource(titleRes),
                style = TextStyle(
                    fontFamily = AppTypography.titleFontFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_24).toSp(),
                    color = AppColors.bottomNavSelectedColor
                )
            )
            // Spacer heights reuse the delete dialog's dimensions, so changing them also changes
            // the spacing of any other layout that uses those resources.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_title_bottom)))
            Text(
                text = stringResource(contentRes),
                style = TextStyle(
                    fontFamily = AppTypography.titleFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_16).toSp(),
                    color = AppColors.mutedTextColor
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_content_bottom)))
            // The button is sized by two delete dialog dimensions. Its click lambda is remembered
            // with showDialog and onReplayClick as keys, so it is rebuilt only when one of them
            // changes.
            DefaultButton(
                buttonRes,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.delete_dialog_button_width),
                    dimensionResource(R.dimen.delete_dialog_button_height),
                ),
                onClick = remember(showDialog, onReplayClick) { { showDialog.value = true;onReplayClick() } },
            )
            // The bottom spacer keeps the button away from the sheet's lower edge.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_button_bottom)))
        }
    }
}
