/*
 * Fills a Compose keyframes spec for a float moving from startFraction to endFraction, written as
 * the function literal that keyframes() takes. It sets the duration and delay and pins
 * startFraction at time 0. It then places keyframeCount evenly timed keyframes, the last being
 * endFraction at durationMillis, all using the same easing.
 */
package ui.loading.transition

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec

class FractionKeyframes(
    val durationMillis: Int,
    val delayMillis: Int,
    val startFraction: Float,
    val easing: Easing,
    val keyframeCount: Int,
    val endFraction: Float
) : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        val finalDurationMillis: Int = durationMillis
        config.durationMillis = finalDurationMillis
        config.delayMillis = delayMillis
        // Inside with(config), the infix at calls register keyframes on config. Each with(easing)
        // sets the easing for the segment that starts at that keyframe.
        with(config) {
            startFraction.at(0).with(easing)
            val finalKeyframeCount = keyframeCount
            val finalEndFraction = endFraction
            // Evenly spaced keyframes between the start and the end fraction
            when (finalKeyframeCount) {
                1 -> {
                    finalEndFraction.at(finalDurationMillis).with(easing)
                }

                2 -> {
                    (finalEndFraction / finalKeyframeCount).at(finalDurationMillis / finalKeyframeCount).with(easing)
                    finalEndFraction.at(finalDurationMillis).with(easing)
                }

                3 -> {
                    val t1 = finalEndFraction / finalKeyframeCount
                    val d1 = finalDurationMillis / finalKeyframeCount
                    t1.at(d1).with(easing)
                    (t1 * 2).at(d1 * 2).with(easing)
                    finalEndFraction.at(finalDurationMillis).with(easing)
                }

                4 -> {
                    val t1 = finalEndFraction / finalKeyframeCount
                    val d1 = finalDurationMillis / finalKeyframeCount
                    t1.at(d1).with(easing)
                    (t1 * 2).at(d1 * 2).with(easing)
                    (t1 * 3).at(d1 * 3).with(easing)
                    finalEndFraction.at(finalDurationMillis).with(easing)
                }

                else -> {
                }
            }
        }
    }
}
