/*
 * Shows a three-dot bounce animation in the accent color at the bottom center of the enclosing
 * Box; the BoxScope receiver is what allows the align modifier.
 */
package app.components.state

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import app.components.loading.ThreeBounce
import seldafen.AppColors

//空占位：三个圆点加载动画
@Composable
fun BoxScope.PlaceholderLambda() {
    // The bottom padding matches StateRetryContent, so the loading dots and the retry button
    // appear in the same place.
    ThreeBounce(
        size = DpSize(dimensionResource(com.melnelia.framework.R.dimen.dp_35), dimensionResource(com.melnelia.framework.R.dimen.dp_35)),
        color = AppColors.accentColor,
        modifier = Modifier
            .padding(bottom = dimensionResource(com.melnelia.framework.R.dimen.dp_60))
            .align(Alignment.BottomCenter)
    )
}
