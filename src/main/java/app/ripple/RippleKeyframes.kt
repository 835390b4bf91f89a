/*
 * Builds a float keyframes spec: 0 at time 0, peakTime/duration at peakTime ms, and 1 at duration
 * ms.
 */
package app.ripple

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

class RippleKeyframes(
    private val duration: Float,
    private val peakTime: Float,
) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        // Fractions are truncated: duration 450.7 gives 450 ms, and peakTime 150 gives value
        // 150/450.7 ≈ 0.333 at 150 ms.
        val durationMillis = duration.toInt()
        config.durationMillis = durationMillis

        with(config) {
            0f at 0
            (peakTime / duration at peakTime.toInt()) with LinearEasing
            (1f at durationMillis) with CubicBezierEasing(0.32f, 0f, 0.67f, 0f)
        }
    }
}
