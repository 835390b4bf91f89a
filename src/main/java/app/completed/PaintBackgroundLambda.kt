package app.completed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import app.ellerix.ui.ColorImage
import app.ui.Navigator
import com.melnelia.ellerix.R

/**
 * Content of the completed paint, clipped to rounded corners.
 */
fun PaintBackgroundLambda(appState: Navigator): @Composable AnimatedVisibilityScope.() -> Unit = {
    ColorImage(
        appState.detail,
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.completed_paint_bg_round)))
    )
}
