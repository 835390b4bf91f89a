/*
 * Draws the bar shown after completion: three icon-over-label buttons for share, save and replay,
 * placed left to right. actionRow lays them out with equal spacers. Each iconTextButton keeps its
 * own press state, and while pressed its icon shrinks. Clicks go straight to the callbacks the
 * caller passes in.
 */
package dialog.watermark

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.midaren.ButtonPressState
import app.midaren.clickableNoRipple
import app.midaren.trackPressState
import units.pxToSp
import com.melnelia.ellerix.R
import holder.AppHolder
import seldafen.AppColors
import seldafen.AppTypography

@Composable
fun iconTextButton(
    iconRes: Int,
    textRes: Int,
    onClick: () -> Unit,
) {
    // Each button remembers its own press state across recompositions, and trackPressState writes
    // into it as the pointer goes down and up.
    val pressState = remember { mutableStateOf(ButtonPressState.Idle) }
    // The target is 0.7 while pressed and 1 otherwise, and the animation eases between them, so a
    // press shrinks the icon to 70% and a release grows it back.
    val scale = animateFloatAsState(
        targetValue = if (pressState.value == ButtonPressState.Pressed) 0.7f else 1f,
        label = ""
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clickableNoRipple(onClick = onClick)
            .pointerInput(pressState.value) {
                // The pointerInput block is keyed on the current press value, so it restarts each
                // time the state flips between Idle and Pressed.
                awaitPointerEventScope { trackPressState(pressState) }
            }
    ) {
            // Scaling happens in graphicsLayer, so the icon shrinks only on screen while its
            // layout size and the label's position stay fixed; the label itself is not scaled.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.completed_bottom_button_bottom))
                    .size(dimensionResource(R.dimen.completed_bottom_button_size))
                    .graphicsLayer { scaleX = scale.value; scaleY = scale.value },
            )
        // Text size in pixels, 0 when no dimension resource is set
        val textSizePx = R.dimen.completed_bottom_button_text_size.let { id ->
            if (id != 0) AppHolder.appContext.resources.getDimensionPixelSize(id) else 0
        }
        // The size is read in pixels above and turned into sp by pxToSp before it reaches the text
        // style.
        Text(
            stringResource(textRes),
            style = TextStyle(
                fontFamily = AppTypography.titleFontFamily,
                color = AppColors.bottomNavSelectedColor,
                fontSize = pxToSp(textSizePx),
                fontWeight = FontWeight.Normal
            )
        )
    }
}

// 保存/分享按钮


@Composable
fun actionRow(
    modifier: Modifier = Modifier,
    onClickShare: () -> Unit,
    onClickSave: () -> Unit,
    onClickReplay: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The order is share, save, replay, with one spacer of the same width between each pair
        // and none at either end.
        iconTextButton(R.drawable.icon_share, R.string.complete_share, onClickShare)
        Spacer(
            modifier = Modifier
                .width(dimensionResource(R.dimen.completed_bottom_button_margin))
        )
        iconTextButton(R.drawable.icon_save, R.string.complete_save, onClickSave)
        Spacer(
            modifier = Modifier
                .width(dimensionResource(R.dimen.completed_bottom_button_margin))
        )
        iconTextButton(R.drawable.icon_completed_replay, R.string.complete_replay, onClickReplay)
    }
}
