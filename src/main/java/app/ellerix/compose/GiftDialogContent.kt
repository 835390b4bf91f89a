/*
 * Lays out a gift dialog inside a caller-owned ConstraintLayout scope: a centered title and
 * message column pinned to the top, a confirm button with a clickable cancel text below it, and a
 * gift animation anchored above the title. invoke must run within that scope's composition,
 * because it resets the scope and creates the three refs again each time. Button and cancel clicks
 * go to onConfirm and onCancel. onDismiss runs when the scope's helper hash differs after layout
 * from its value before reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.midaren.clickableWithDelay as singleClickable
import com.airbnb.lottie.compose.LottieClipSpec
import seldafen.AppColors
import seldafen.AppTypography
import app.ellerix.ui.DefaultButton as ActionButton
import app.ellerix.ui.ForeverLottie
import units.toSp
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR

/**
 * Content of the gift dialog inside a ConstraintLayout: title and message,
 * the confirm button with a cancel text below, and the gift animation.
 */
class GiftDialogContent(
    val scope: ConstraintLayoutScope,
    val onDismiss: () -> Unit,
    val titleOffset: Float,
    val imageOffset: Float,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Read before reset, so the comparison at the end reflects only the helpers declared
        // during this composition.
        val baseline = scope.helpersHashCode
        scope.reset()
        // The refs are created after reset, so each composition gets a fresh set. The
        // destructuring order fixes which ref is the title, the button and the image.
        val (titleColumn, buttonColumn, giftImage) = scope.createRefs()

        // Title + body
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(titleColumn) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title size comes from a dp dimension converted to sp with toSp, so it follows
            // that dimension resource instead of a fixed sp value.
            Text(
                text = stringResource(R.string.dialog_gift_title),
                style = AppTypography.titleStyle.copy(
                    fontSize = dimensionResource(FrameworkR.dimen.dp_24).toSp(),
                ),
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.gift_dialog_content_top)))
            Text(
                text = stringResource(R.string.dialog_gift_content),
                style = TextStyle(
                    color = AppColors.secondaryTextColor,
                    fontSize = dimensionResource(FrameworkR.dimen.dp_15).toSp(),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.bodyFontFamily,
                ),
            )
        }

        // Action column -- placed beneath the title column with an offset
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(buttonColumn) {
                    // The gap is titleOffset dp below the whole title column. For example, 16f
                    // puts the button 16 dp under the message text.
                    top.linkTo(anchor = titleColumn.bottom, margin = titleOffset.dp)
                    centerHorizontallyTo(parent)
                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ActionButton(
                onClick = { onConfirm() },
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.gift_dialog_button_width),
                    height = dimensionResource(R.dimen.gift_dialog_button_height),
                ),
                content = GiftDialogButtonContent
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.gift_dialog_cancel_top)))
            // The cancel control is this text itself, made clickable, rather than a second button.
            Text(
                text = stringResource(R.string.dialog_color_cancel),
                modifier = Modifier.singleClickable(onClick = { onCancel() }),
                style = TextStyle(
                    color = AppColors.secondaryTextColor,
                    fontSize = dimensionResource(R.dimen.gift_dialog_cancel_text_size).toSp(),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.bodyFontFamily,
                ),
            )
        }

        // Gift animation, placed relative to the title column with an offset
        ForeverLottie(
            assetName = "lottie/gift/data.json",
            imageAssetsFolder = "lottie/gift/images/",
            modifier = with(scope) {
                Modifier
                    .size(dimensionResource(R.dimen.gift_dialog_img_size))
                    .constrainAs(giftImage) {
                        // The image's bottom is tied to the title's top, so a margin of
                        // imageOffset dp lifts it that far above the title. For example, 8f leaves
                        // an 8 dp gap.
                        bottom.linkTo(anchor = titleColumn.top, margin = imageOffset.dp)
                        centerHorizontallyTo(parent)
                    }
            },
            loopClipSpec = LottieClipSpec.Frame(26, 75),
        )

        // Notify when the layout helpers changed during this composition.
        val changed = scope.helpersHashCode != baseline
        // This runs during composition, not in an effect, so onDismiss fires on the same pass that
        // detected the change.
        if (changed) onDismiss()
    }

}
