/*
 * Links a composable's trigger to an explosion surface through an unlimited channel. The
 * controller is remembered across recompositions. explode() queues EXPLODE with trySend, so it
 * never suspends. collectExplosionEvents takes events in the order sent and passes each to one
 * ExplodeLambda, built once from the surface's animation state. The loop ends only when the
 * channel closes or the collecting coroutine is cancelled.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** What an ExplodeSurface is told to do: play the explosion, or go back to its start. */
enum class ExplosionEvent { EXPLODE, RESET }

/** Sends events to the ExplodeSurface it is given to; an event sent before the surface listens waits. */
class ExplosionController {
    val events = Channel<ExplosionEvent>(Channel.UNLIMITED)

    fun explode() {
        events.trySend(ExplosionEvent.EXPLODE)
    }
}

@Composable
fun rememberExplosionController(): ExplosionController = remember { ExplosionController() }

/** The surface's collector: each event runs ExplodeLambda on the surface's progress. */
suspend fun collectExplosionEvents(
    controller: ExplosionController,
    scope: CoroutineScope,
    animationProgress: Animatable<Float, AnimationVector1D>,
    end: Float,
    start: Float,
    onFinished: () -> Unit,
) {
    val onEvent = ExplodeLambda(scope, animationProgress, end, start, onFinished)
    for (event in controller.events) onEvent(event)
}
