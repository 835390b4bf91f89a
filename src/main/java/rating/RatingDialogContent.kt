/*
 * Draws a rating dialog as a fixed-size box: a stretched background, an illustration near the
 * bottom, a centered title above a strip of five stars, and a close icon in the top-end corner.
 * Each star reads the shared rating state to decide its look. A tap on a star hands that star's
 * zero-based index to a StarClickAction, together with scope, rating, onRatingChanged and
 * showDialog. The close icon goes through a remembered FlagSetterAction built from onDismiss and
 * showDialog. The class itself implements a composable function type, so an instance can be passed
 * wherever a composable lambda is expected.
 */
package rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ellerix.compose.FlagSetterAction
import app.ellerix.ui.ResourceStateImage
import com.melnelia.ellerix.R
import kotlinx.coroutines.CoroutineScope
import app.midaren.clickableNoRipple
import app.midaren.clickableWithDelay
import seldafen.AppTypography

/**
 * Holds the dialog's inputs as fields so the content can be handed out as one object. rating and
 * showDialog are state objects shared with the caller, so writes made by the star actions are seen
 * by whoever owns them.
 */
internal class RatingDialogContent(
    private val showDialog: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val rating: MutableIntState,
    private val scope: CoroutineScope,
    private val onRatingChanged: (Int) -> Unit
) : @Composable () -> Unit {

    /**
     * Reading rating.intValue in the star row subscribes this composition to that state, so after
     * a tap sets a new rating the stars recompose with their new visible flags.
     */
    @Composable
    override fun invoke() {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Box children stack in declaration order, so the background added first sits
                // under the illustration, title, stars and close icon added after it.
                Box(
                    modifier = Modifier.size(
                        width = dimensionResource(id = R.dimen.rating_dialog_width),
                        height = dimensionResource(id = R.dimen.rating_dialog_height)
                    )
                ) {
                    // FillBounds stretches the background to the box's exact width and height
                    // without keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.img_dialog_bg),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Uses the same dimension as the title column's top padding, so the
                    // illustration sits as far above the bottom edge as the title sits below the
                    // top edge.
                    Image(
                        painter = painterResource(R.drawable.img_rating),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                bottom = dimensionResource(id = R.dimen.color_dialog_exit_title_top)
                            )
                            .size(dimensionResource(id = R.dimen.rating_dialog_img_size))
                    )
                    Column(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.color_dialog_exit_title_top))
                            .fillMaxWidth()
                            .align(Alignment.TopCenter),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Horizontal padding keeps the centered title away from the dialog's
                        // sides, so longer text wraps inside that inset.
                        Text(
                            text = stringResource(R.string.dialog_rating_title),
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(id = R.dimen.rating_dialog_title_horizontal),
                            ),
                            style = AppTypography.titleStyle,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.rating_dialog_title_top)))
                        // The star strip is its own fixed-size box whose background stretches to
                        // fill it, with the row of stars centered vertically inside.
                        Box(
                            modifier = Modifier.size(
                                width = dimensionResource(id = R.dimen.rating_dialog_content_width),
                                height = dimensionResource(id = R.dimen.rating_dialog_content_height)
                            )
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.img_rating_star_bg),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            // SpaceEvenly gives the five equal-size stars equal gaps, including at
                            // both ends. Each star passes its zero-based index to StarClickAction
                            // and sets visible when the rating reaches its one-based position;
                            // with rating 3, the first three stars get true and the last two get
                            // false.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top
                            ) {
                                // clickableWithDelay wraps the click so rapid repeated taps on a
                                // star do not each launch a rating action.
                                ResourceStateImage(
                                    defImg = R.drawable.img_star_def,
                                    modifier = Modifier.size(dimensionResource(id = R.dimen.rating_dialog_star_size))
                                        .clickableWithDelay(
                                        onClick = StarClickAction(scope, rating, onRatingChanged, showDialog, 0)
                                    ),
                                    painterId = R.drawable.img_star_selected,
                                    visible = rating.intValue >= 1,
                                )
                                ResourceStateImage(
                                    defImg = R.drawable.img_star_def,
                                    modifier = Modifier.size(dimensionResource(id = R.dimen.rating_dialog_star_size))
                                        .clickableWithDelay(
                                        onClick = StarClickAction(scope, rating, onRatingChanged, showDialog, 1)
                                    ),
                                    painterId = R.drawable.img_star_selected,
                                    visible = rating.intValue >= 2,
                                )
                                ResourceStateImage(
                                    defImg = R.drawable.img_star_def,
                                    modifier = Modifier.size(dimensionResource(id = R.dimen.rating_dialog_star_size))
                                        .clickableWithDelay(
                                        onClick = StarClickAction(scope, rating, onRatingChanged, showDialog, 2)
                                    ),
                                    painterId = R.drawable.img_star_selected,
                                    visible = rating.intValue >= 3,
                                )
                                ResourceStateImage(
                                    defImg = R.drawable.img_star_def,
                                    modifier = Modifier.size(dimensionResource(id = R.dimen.rating_dialog_star_size))
                                        .clickableWithDelay(
                                        onClick = StarClickAction(scope, rating, onRatingChanged, showDialog, 3)
                                    ),
                                    painterId = R.drawable.img_star_selected,
                                    visible = rating.intValue >= 4,
                                )
                                // Fifth star: index 4 falls into StarClickAction's else branch,
                                // which sets the rating to 5.
                                ResourceStateImage(
                                    defImg = R.drawable.img_star_def,
                                    modifier = Modifier.size(dimensionResource(id = R.dimen.rating_dialog_star_size))
                                        .clickableWithDelay(
                                        onClick = StarClickAction(scope, rating, onRatingChanged, showDialog, 4)
                                    ),
                                    painterId = R.drawable.img_star_selected,
                                    visible = rating.intValue >= 5,
                                )
                            }
                        }
                    }
                    // remember keyed on showDialog and onDismiss reuses one FlagSetterAction
                    // across recompositions and builds a new one only when either key changes. The
                    // StarClickAction instances above are created anew on each recomposition
                    // instead.
                    val dismissAction = remember(showDialog, onDismiss) {
                        FlagSetterAction(onDismiss, showDialog, 8)
                    }
                    // Declared last in the box so it is drawn on top. It is aligned to the top-end
                    // corner and inset by the same margin from the top and the end, and its click
                    // shows no ripple.
                    Image(
                        painter = painterResource(id = R.drawable.icon_close), 
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = dimensionResource(id = R.dimen.color_dialog_exit_close_margin),
                                end = dimensionResource(id = R.dimen.color_dialog_exit_close_margin)
                            )
                            .size(dimensionResource(id = R.dimen.color_dialog_exit_close_size))
                            .clickableNoRipple(onClick = dismissAction)
                    )
                }
            }
    }
}
