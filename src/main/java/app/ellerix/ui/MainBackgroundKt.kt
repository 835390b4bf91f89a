/*
 * Paints a full-screen background in the app background color, with a header image across the top
 * whose lower edge blends into that color through a vertical gradient. The second overload turns a
 * scroll fraction into the image opacity and passes it to the first.
 */
package app.ellerix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import app.scroll.ScrollStateHolder
import com.melnelia.ellerix.R
import seldafen.AppColors

@Composable
fun MainBackground(imageAlpha: Float = 0.4f){
    Box(Modifier.fillMaxSize().background(AppColors.backgroundColor)) {
        Box(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.library_head_bg_height))) {
            // The image is cropped and bottom-aligned, so the box height sets what shows. A null
            // description marks it as decorative.
            Image(painterResource(R.drawable.img_library_head), null, Modifier.fillMaxSize().alpha(imageAlpha), alignment = Alignment.BottomCenter, contentScale = ContentScale.Crop)
            // Drawn after the image, so it covers the image's bottom band.
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.library_head_brush_height)).align(Alignment.BottomCenter).background(brush =
            AppColors.run{backgroundColor.run { Brush.verticalGradient(listOf(transparentColor, this)) } }))
        }
    }
}

@Composable
fun MainBackground(verticalScrollViewState: ScrollStateHolder){
    // Header image fades from 1.0 to 0.4 alpha over the first half of the scroll range
    MainBackground(imageAlpha = 0.4f + (1 - minOf(verticalScrollViewState.fraction.floatValue * 2, 1f)) * 0.6f)
}
