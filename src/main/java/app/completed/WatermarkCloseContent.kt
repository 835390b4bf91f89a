/*
 * Shows a sized close icon for the watermark. Tapping it sets watermarkHidden to true and marks
 * completeWatermark on the navigator. It extends AnimatedVisibilityScope, so it runs only as
 * AnimatedVisibility content.
 */
package app.completed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import com.melnelia.ellerix.R
import app.midaren.clickableScale
import app.ui.Navigator

@Composable
fun AnimatedVisibilityScope.WatermarkCloseContent(
    watermarkHidden: MutableState<Boolean>,
    detailStore: Navigator,
) {
    // watermark close button bottom start
    Image(
        painter = painterResource(R.drawable.icon_watermark_close),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(R.dimen.completed_watermark_size))
            .clickableScale { watermarkHidden.value = true
                // Both flags are only ever set to true here. Nothing in this function clears them.
                detailStore.completeWatermark = true
            }
    )
}
