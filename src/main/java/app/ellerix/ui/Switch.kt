/*
 * Draws an animated toggle switch on a Canvas. When checked changes, the thumb offset slides
 * between two pixel positions derived from the Dp sizes and the current density. Optional labels
 * are measured once, and every input is passed to TabIndicatorDrawer, whose result serves as the
 * Canvas draw lambda and is remembered until any input changes.
 */
package app.ellerix.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

import com.melnelia.framework.R

@Composable
fun CustomSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
    width: Dp = dimensionResource(R.dimen.dp_45),
    height: Dp = dimensionResource(R.dimen.dp_21),
    checkedThumbColor: Color = Color.White,
    uncheckedThumbColor: Color = Color.White,
    checkedTrackColor: Color = Color(0xFF35898F),
    uncheckedTrackColor: Color = Color(0xFF333333),
    thumbPadding: Dp = dimensionResource(R.dimen.dp_2),
    checkedText: String? = null,
    uncheckedText: String? = null,
    textStyle: TextStyle = LocalTextStyle.current
) {
    val size = height / 2 - thumbPadding

    val density = LocalDensity.current
    // Left position in pixels. With the default 21dp height and 2dp padding, size is 8.5dp and
    // this is 10.5dp, half the height.
    val startOffset = density.run { (size + thumbPadding).toPx() }
    // Mirrors the left position from the right edge: 45dp - 8.5dp - 2dp = 34.5dp with the
    // defaults.
    val endOffset = density.run { (width - size - thumbPadding).toPx() }
    val targetOffset = if (checked) endOffset else startOffset
    // The State object is passed on rather than its value, so the remembered lambda's key stays
    // the same while animation frames advance.
    val animatedOffset = animateFloatAsState(targetOffset, label = "")

    val textMeasurer = rememberTextMeasurer()
    // Kept from the first composition; it is null when no checked label is given.
    val checkedTextLayoutResult = remember {
        mutableStateOf(
            checkedText?.let { textMeasurer.measure(checkedText, textStyle) }
        )
    }
    val uncheckedTextLayoutResult = remember {
        mutableStateOf(
            uncheckedText?.let { textMeasurer.measure(uncheckedText, textStyle) }
        )
    }

    // Scale is applied after size, so it changes only the drawn output, not the width by height
    // space taken in layout.
    Canvas(
        modifier = modifier
            .size(width, height)
            .scale(scale),
        onDraw = remember(checked, checkedTrackColor, uncheckedTrackColor, height, checkedThumbColor,
            uncheckedThumbColor, size, animatedOffset, checkedText, uncheckedText,
            checkedTextLayoutResult, uncheckedTextLayoutResult, thumbPadding, textMeasurer, textStyle) {
            // Height is passed as its raw Dp number, not converted to pixels.
            TabIndicatorDrawer(checked, checkedTrackColor, uncheckedTrackColor, height.value,
                checkedThumbColor, uncheckedThumbColor, size, animatedOffset, checkedText,
                uncheckedText, checkedTextLayoutResult, uncheckedTextLayoutResult,
                thumbPadding, textMeasurer, textStyle
            )
        }
    )
}
