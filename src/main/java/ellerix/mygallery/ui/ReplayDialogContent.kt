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
import app.ellerix.ui.ActionButton
import units.asSp
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import gestures.clickableIcon
import theme.AppColors
import theme.AppTypography

/**
 * Replay confirmation with a close icon, a title, a body text and one action button. It closes by
 * clearing the MutableState it is given.
 */
internal class ReplayDialogContent(
    private val showDialog: MutableState<Boolean>,
    private val onReplayClick: () -> Unit
) : Content0 {
    @Composable
    override fun Show() {
        Column( 
            modifier = Modifier.fillMaxWidth(), 
            verticalArrangement = Arrangement.Top, 
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
              painter =  painterResource(R.drawable.icon_close),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(dimensionResource(R.dimen.delete_dialog_icon_margin))
                    .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                    .clickableIcon(
                        remember(showDialog) { { showDialog.value = false } }
                    )
            )
            Text(
                text = stringResource(R.string.dialog_replay_title),
                style = TextStyle(
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_24).asSp(),
                    color = AppColors.titleText
                )
            )
            // The spacing and button dimensions reuse the delete-dialog resources, so changing
            // those values also changes this layout.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_title_bottom)))
            Text(
                text = stringResource(R.string.dialog_replay_content),
                style = TextStyle(
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_16).asSp(),
                    color = AppColors.bodyText
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_content_bottom)))
            ActionButton(
                buttonTextId = R.string.dialog_replay_button,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.delete_dialog_button_width),
                    dimensionResource(R.dimen.delete_dialog_button_height),
                ),
                onClick = remember(showDialog, onReplayClick) { { showDialog.value = false;onReplayClick() } },
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_button_bottom)))
        }
    }
}
