/*
 * Draws a back-navigation top bar that shrinks its icon while it is pressed. Press tracking and
 * scaling share one remembered ButtonPressState. The pointerInput detector changes that state,
 * animateFloatAsState turns it into a scale target, and graphicsLayer draws the icon at that
 * scale. Tapping calls onBackClick separately from the press animation.
 */
package premium.subscribe

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.midaren.ButtonPressState
import app.midaren.clickableNoRipple
import com.melnelia.ellerix.R

@Composable
fun PremiumTopBar(onBackClick: () -> Unit) {
    // The state is remembered across recompositions and starts Idle, so the icon first draws at
    // full size.
    val state = remember { mutableStateOf(ButtonPressState.Idle) }

    // The animation is retargeted whenever the state changes. Pressing moves it toward 0.7, which
    // draws the icon at 70%, and releasing moves it back to 1.0.
    val scale = animateFloatAsState(if (state.value == ButtonPressState.Pressed) 0.7f else 1.0f, label = "")

    // statusBarsPadding comes before height, so the total bar height is the status-bar inset plus
    // top_bar_height.
    Box(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(dimensionResource(id = R.dimen.top_bar_height))
    ) {
        // The start padding comes before size, so the clickable and pointer areas cover only the
        // icon-sized box.
        Icon(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.top_bar_icon_start))
                .align(Alignment.CenterStart)
                .size(dimensionResource(id = R.dimen.top_bar_icon_size))
                .clickableNoRipple {
                    // The back action runs on click, independent of the scale state.
                    onBackClick.invoke()
                }
                .pointerInput(state.value) {
                    // One transition a run, keyed on the state so each change starts the next; it
                    // consumes nothing, so the click above still sees the tap.
                    detectPressState(state)
                }
                .graphicsLayer {
                    // The scale is read inside the graphicsLayer block, so each animation frame
                    // only redraws the layer and does not recompose the bar.
                    scaleX = scale.value
                    scaleY = scale.value
                },
            painter = painterResource(id = R.drawable.icon_back),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
