/*
 * Draws the completed page's top bar as a full-width row below the status bar, taking its height,
 * side padding and icon size from dimension resources. Both icons use clickableScale, so taps on
 * back and delete go straight to onBack and onDeleteClick, and the bar keeps no state of its own.
 */
package dialog.watermark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.midaren.clickableScale
import com.melnelia.ellerix.R

/** The completed page's top bar: back at the start, delete at the end. */
@Composable
fun CompletedTop(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // SpaceBetween puts the two icons at opposite ends. Because statusBarsPadding comes before
    // height, the bar's height is added below the status-bar inset instead of being shared with
    // it.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(dimensionResource(R.dimen.top_bar_height))
            .padding(horizontal = dimensionResource(R.dimen.top_bar_icon_start)),
    ) {
        Image(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.top_bar_icon_size))
                .clickableScale(onBack),
        )
        Image(
            painter = painterResource(R.drawable.icon_delete),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.top_bar_icon_size))
                .clickableScale(onDeleteClick),
        )
    }
}
