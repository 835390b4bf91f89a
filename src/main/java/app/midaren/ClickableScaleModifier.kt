/*
 * Adds a press-to-shrink effect on top of the no-ripple clickable. The press state drives an
 * animated scale that is passed to the graphics layer, while a pointer input block updates that
 * state one transition at a time.
 */
package app.midaren

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import extension.ModifierMaterializer
import dialog.watermark.GraphicsScaleSetter

class ClickableScaleModifier(
    private val duration:Long,
    private val enabled:Boolean,
    private val onClick: () -> Unit
): ModifierMaterializer{

    @Composable
    override fun invoke(
        modifier: Modifier
    ): Modifier {
        // 按压状态
        var pressState = remember { mutableStateOf(ButtonPressState.Idle) }
        // Animates toward 0.7 while pressed and back to 1 when idle.
        val scale = animateFloatAsState(
            if (pressState.value == ButtonPressState.Pressed) 0.7f else 1f,
            label = ""
        )

        return modifier
            .graphicsLayer(remember(scale) { GraphicsScaleSetter(scale, 2) })
            .composed { ClickableNoRippleModifier(duration,enabled,onClick ).invoke(this) }
            .pointerInput(pressState.value) { awaitPointerEventScope { trackPressState(pressState) } }
    }

}
