/*
 * Reacts to explosion events by ordinal: 0 starts PulseAnimation in a new coroutine, 1 snaps the
 * animatable to 0, and any other ordinal does nothing.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExplodeLambda(
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val radius: Float,
    private val maxRadius: Float,
    private val onComplete: () -> Unit,
) : suspend (ExplosionEvent) -> Unit {
    override suspend fun invoke(interaction: ExplosionEvent) {
        when (interaction.ordinal) {
            // launch returns at once, so invoke does not wait for the pulse to finish.
            0 -> scope.launch { PulseAnimation(animatable, radius, maxRadius, onComplete) }
            1 -> animatable.snapTo(0f)
        }
    }
}
