/*
 * Draws two decorative UI pieces: a full-width progress bar and a gift badge. The progress bar
 * hands the ConstraintLayout scope to ProgressBarLayout, and the badge stacks a gift icon over its
 * background with a dot below. Sizes and gaps come from dimension resources.
 */
package app.ellerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.melnelia.ellerix.R

/**
 * The bar spans the full width and takes its height from its content; progress, showGuideline and
 * guidelineOffset pass straight through unchanged.
 */
@Suppress("LongParameterList")
@Composable
fun colorProgress(
    guidelineOffset: Float = 0f,
    showGuideline: Boolean = false,
    progress: Float = 0.0f,
    modifier: Modifier = Modifier,
) {
    // ConstraintLayout remembers its own measurer, scope and remeasure state
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // ProgressBarLayout gets this layout's scope, and the value it returns is called at once
        // so its content lands inside this ConstraintLayout; the empty lambda and 0 are fixed
        // arguments.
        ProgressBarLayout(
            this, {}, progress, 0,
            showGuideline,
            guidelineOffset
        )()
    }
}

@Composable
fun gift(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both images are aligned TopCenter in this fixed-size box, so the icon draws on top of
        // the background, which is drawn first.
        Box(
            modifier = Modifier
              .size(
                width = dimensionResource(R.dimen.color_gift_width),
                height = dimensionResource(R.dimen.color_gift_height)
              )
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_gift_bg),
                contentDescription = null, // decorative element
                modifier = Modifier
                  .align(Alignment.TopCenter)
            )
            // Padding comes before size, so the margin lies outside the icon: the image takes the
            // icon size plus twice the margin.
            Image(
                painter = painterResource(id = R.drawable.icon_gift),
                contentDescription = null, // decorative element
                modifier = Modifier
                  .align(Alignment.TopCenter)
                  .padding(dimensionResource(R.dimen.color_gift_margin))
                  .size(dimensionResource(R.dimen.color_icon_size))
                ,
                contentScale = ContentScale.FillBounds,
            )
        }
        // The spacer sets the vertical gap between the badge box and the dot.
        Spacer(modifier = Modifier
          .height(dimensionResource(R.dimen.color_gift_dot_top)))
        Image(
            painter = painterResource(id = R.drawable.icon_gift_dot),
            contentDescription = null, // decorative element
            modifier = Modifier
              .size(dimensionResource(R.dimen.color_gift_dot_size))
              ,
            contentScale = ContentScale.FillBounds,
        )
    }
}
