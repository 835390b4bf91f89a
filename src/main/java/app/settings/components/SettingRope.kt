/*
 * Draws a full-width strip with the same rope drawable pinned to its top-left and top-right
 * corners, each inset from its edge by the same horizontal dimension. The strip and both images
 * read one height resource, so the box is exactly as tall as the ropes and clips nothing
 * vertically.
 */
package app.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.melnelia.ellerix.R

/**
 * The caller's modifier is applied first, and width and height are chained after it, so the caller
 * can add spacing but the strip always spans the available width.
 */
@Composable
fun SettingRope(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.settings_item_rope_height))
    ) {
        // The padding comes before the size, so the rope keeps its full width and height and is
        // shifted inward from the start edge. The null content description marks the image as
        // decorative, so accessibility services skip it.
        Image(
            painter = painterResource(R.drawable.icon_setting_rope),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = dimensionResource(R.dimen.settings_item_rope_horizontal))
                .size(
                    width = dimensionResource(R.dimen.settings_item_rope_width),
                    height = dimensionResource(R.dimen.settings_item_rope_height)
                )
        )
        // This mirrors the first rope at the end edge. Changing only one of the two would make the
        // pair asymmetric.
        Image(
            painter = painterResource(R.drawable.icon_setting_rope),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = dimensionResource(R.dimen.settings_item_rope_horizontal))
                .size(
                    width = dimensionResource(R.dimen.settings_item_rope_width),
                    height = dimensionResource(R.dimen.settings_item_rope_height)
                )
        )
    }
}
