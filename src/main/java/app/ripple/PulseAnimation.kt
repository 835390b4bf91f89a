package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

suspend fun PulseAnimation(
    animationProgress: Animatable<Float, AnimationVector1D>,
    start: Float,
    end: Float,
    onFinished: () -> Unit
) {
    val onEvent: () -> Unit = onFinished
    // Starting from 0 makes each call replay the whole sequence, even after an earlier run ended
    // at 1.
    animationProgress.snapTo(0f)
    animationProgress.animateTo(
        targetValue = 1f,
        animationSpec = keyframes(RippleKeyframes(start, end))
    )
    // Reported once the animation has run to its end (animateTo's block would run on every frame).
    onEvent()
}
