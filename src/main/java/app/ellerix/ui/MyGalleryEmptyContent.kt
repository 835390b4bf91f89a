/*
 * Lays out the empty state of the gallery inside a ConstraintLayout scope. A column holding a
 * centred image and centred tip text is placed with FillParentConstraints, and a start button is
 * constrained to it through ConstraintMargin, using a dimension resource as the gap. The tip text
 * depends on inProgress. The button's only action is popping the navigation back stack.
 */
package app.ellerix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import ellerix.mygallery.ui.ConstraintLambda as ConstraintMargin
import ellerix.mygallery.ui.FillParentConstraints
import seldafen.AppTypography
import com.melnelia.ellerix.R

/**
 * Empty state of the gallery: an image with a tip that depends on [inProgress],
 * and a start button placed below it.
 */
@Composable
fun ConstraintLayoutScope.MyGalleryEmptyContent(inProgress: Boolean, navController: NavController) {
    // Destructuring takes the first two references created; contentRef anchors the column and
    // buttonRef the button.
    val (contentRef, buttonRef) = createRefs()
    // Read once here, then used both as the button's margin and as a remember key.
    val buttonTop = dimensionResource(R.dimen.my_gallery_empty_button_top)
    Column(
        Modifier.wrapContentWidth().wrapContentHeight().constrainAs(contentRef, FillParentConstraints)
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(R.drawable.img_my_gallery_empty),
            null,
            Modifier.size(dimensionResource(R.dimen.my_gallery_empty_image_size))
                .align(Alignment.CenterHorizontally)
        )
        // True gives the in-progress tip and false the finished tip; the text is re-read whenever
        // inProgress changes.
        val tips = if (inProgress) {
            stringResource(R.string.my_gallery_in_progress_empty_tips)
        } else {
            stringResource(R.string.my_gallery_finished_empty_tips)
        }
        Text(
            tips,
            Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = AppTypography.defaultBlackStyle
        )
    }
    // Passed to DefaultButton as a string resource id, not as resolved text.
    val startNow = R.string.start_now
    // The constraint lambda is remembered against contentRef and buttonTop, so it is rebuilt only
    // when one of them changes.
    val buttonModifier = Modifier
        .constrainAs(buttonRef, remember(contentRef, buttonTop) { ConstraintMargin(contentRef, buttonTop) })
        .size(
            dimensionResource(R.dimen.my_gallery_empty_button_width),
            dimensionResource(R.dimen.my_gallery_empty_button_height)
        )
    // The tab graph starts at the library, so popping this tab returns to it.
    DefaultButton(
        startNow,
        { navController.popBackStack() },
        buttonModifier
    )
}
