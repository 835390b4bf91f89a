/*
 * Renders a full-width back bar below the status bar. A tap anywhere on it calls onBackClick, and
 * while it is held the back icon shrinks to 70% with an animation. A single press state is written
 * by the pointer handler and read during composition to pick the icon's target scale.
 * animateFloatAsState smooths that scale before the icon's graphics layer applies it. The second
 * overload resolves a string resource and delegates to the first.
 */
package app.ellerix.ui

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.melnelia.ellerix.R

import app.midaren.ButtonPressState as PressState
import app.midaren.clickableWithDelay as clickWithFeedback
import app.midaren.trackPressState
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp as toTextUnit

@Composable
fun TopBar(
    title: String,
    onBackClick: () -> Unit
) {
    // Remembered across recompositions; it starts Idle and is updated by trackPressState below.
    val pressState = remember { mutableStateOf(PressState.Idle) }

    // Read during composition, so each press or release recomposes and retargets the animation:
    // Pressed gives 0.7 and any other state gives 1.0.
    val topBarBackIconTargetScale = if (pressState.value == PressState.Pressed) {
        0.7f
    } else {
        1.0f
    }

    val iconScale: Float by animateFloatAsState(
        topBarBackIconTargetScale,
        label = ""
    )

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(dimensionResource(R.dimen.top_bar_height))
            .clickWithFeedback { onBackClick() }
            // Tracks whether the bar is held down so the back icon can shrink
            .pointerInput(pressState.value) {
                // Sets Pressed on the down and Idle on release or cancel, leaving the tap to the
                // click handler above.
                awaitPointerEventScope { trackPressState(pressState) }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint keeps the drawable's own colors, and no content description is set.
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.top_bar_icon_start))
                .size(dimensionResource(R.dimen.top_bar_icon_size))
                .graphicsLayer {
                    // iconScale is a delegated State read inside the layer block, so animation
                    // frames update only the layer, without recomposing or relaying out the icon.
                    scaleX = iconScale
                    scaleY = iconScale
                },
            tint = Color.Unspecified
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TextStyle(
                color = AppColors.bottomNavSelectedColor,
                fontSize = dimensionResource(R.dimen.top_bar_text_size).toTextUnit(),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.titleFontFamily
            )
        )
    }
}

/**
 * Resolves the id with stringResource, which reads the current configuration, and passes the text
 * to the String overload.
 */
@Composable
fun TopBar(
    @StringRes title: Int,
    onBackClick: () -> Unit
) {
    TopBar(
        title = stringResource(title),
        onBackClick = onBackClick
    )
}
