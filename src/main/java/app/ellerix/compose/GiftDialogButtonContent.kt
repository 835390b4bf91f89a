/*
 * Supplies the content of a gift-reward button row: the reward label in the default button style,
 * a gap, then a video icon. The gap and icon size come from dimension resources, so they follow
 * the device configuration.
 */
package app.ellerix.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import seldafen.AppTypography
import com.melnelia.ellerix.R

internal val GiftDialogButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.dialog_gift_reward),
            style = AppTypography.defaultButtonStyle
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.gift_dialog_icon_start)))
        Icon(
            painter = painterResource(R.drawable.icon_button_video),
            contentDescription = null,
            modifier = Modifier.size(
                dimensionResource(R.dimen.gift_dialog_icon_size)
            ),
            tint = Color.Unspecified
        )
    }
