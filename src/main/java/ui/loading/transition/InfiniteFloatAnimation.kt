/*
 * Provides a composable extension that turns an InfiniteTransition into an endlessly repeating
 * float animation driven by a FractionKeyframes spec between two fractions.
 */
@file:JvmName("InfiniteFloatAnimation")

package ui.loading.transition

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

private val basicEasing: CubicBezierEasing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)

@Composable
fun InfiniteTransition.fractionTransition(startFraction: Float, endFraction: Float, keyframeCount: Int = 1, durationMillis: Int, delayMillis: Int = 0, repeatMode: RepeatMode = RepeatMode.Restart, easing: Easing = FastOutSlowInEasing): State<Float> {
    // The remember keys match the FractionKeyframes arguments, so the spec builder is rebuilt only
    // when one of them changes. Its own delay is always 0.
    val infInitialFraction = remember(durationMillis, 0, startFraction, easing, keyframeCount, endFraction) {
        FractionKeyframes(durationMillis, 0, startFraction, easing, keyframeCount, endFraction)
    }
    // delayMillis goes into initialStartOffset instead, so it delays only the first run and not
    // each repeat. With RepeatMode.Reverse, every other run plays the keyframes backwards.
    return animateFloat(initialValue = startFraction, targetValue = endFraction, animationSpec = infiniteRepeatable(animation = keyframes(infInitialFraction), repeatMode = repeatMode, initialStartOffset = StartOffset(offsetMillis = delayMillis)), label = "")
}
