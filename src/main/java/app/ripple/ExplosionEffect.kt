/*
 * Shows content that shakes, then shrinks and fades while a particle explosion is drawn beneath
 * it. One progress value, taken from manualProgress or an Animatable, becomes a time on 0..end,
 * and spec.start splits that time into phases. The content's measured bounds feed the explosion,
 * and a launched effect passes the controller and the animation to collectExplosionEvents.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import java.util.Random

@Composable
fun ExplodeSurface(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    controller: ExplosionController,
    spec: ExplosionSpec = ExplosionSpec(
        screenCoveragePerSecond = 2f,
        preExploreMillis = 250,
        exploreMillis = 750,
    ),
    manualProgress: Float? = null,
    onFinished: () -> Unit = NoOpAction,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val bounds = remember { mutableStateOf(Rect.Zero) }
    val animationProgress = remember { Animatable(0f) }
    val progress = manualProgress ?: animationProgress.value
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    val end = spec.start + spec.duration
    val time = progress * end

    // With start 250 and end 1000, progress 0.2 gives time 200, so alpha stays 1 and the content
    // shakes. Progress 0.3 gives 300, which falls in the 75-unit fade. Progress 0.4 gives 400,
    // past start plus 75, so alpha is 0.
    val alpha = if (time < spec.start) {
        1f
    } else if (time > spec.start + 75) {
        0f
    } else {
        mapRange(
            progress = time - spec.start,
            sourceStart = 0f,
            sourceEnd = 75f,
            destinationStart = 1f,
            destinationEnd = 0f
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        if(time > spec.start) {
            // Rescales time from start..end onto 0..1, so the particles begin at 0 just as the
            // content starts fading.
            val explodeProgress = mapRange(
                progress = time - spec.start,
                sourceStart = 0f,
                sourceEnd = end - spec.start,
                destinationStart = 0f,
                destinationEnd = 1f
            )
            Explosion(
                progress = explodeProgress,
                color = color,
                size = containerSize.value,
                bound = bounds.value
            )
        }

        Box(
            modifier = Modifier
                .wrapContentSize()
                .onGloballyPositioned(
                    remember(containerSize, bounds, this, 2f) {
                        BoundsTracker(this, containerSize, 2f, bounds)
                    }
                )
                .scale(alpha)
                .alpha(alpha)
                .then(
                    if (time > 0f && time < spec.start) {
                        // shake before exploding
                        val rand = remember { Random() }
                        // nextFloat minus 0.5 lies in -0.5..0.5, so each offset stays within 2.5%
                        // of the container dimension, for example ±10 for width 400. Reading the
                        // animated value during composition recomposes each frame, so the jitter
                        // changes every frame.
                        Modifier.offset(
                            Dp((rand.nextFloat() - 0.5f) * containerSize.value.width * 0.05f),
                            Dp((rand.nextFloat() - 0.5f) * containerSize.value.height * 0.05f)
                        )
                    } else Modifier
                )
        ) {
            content()
        }
    }

    // Restarts only when spec changes. Until then, controller, onFinished and the derived start
    // and end keep the values captured at launch.
    LaunchedEffect(spec) {
        collectExplosionEvents(
            controller = controller,
            scope = scope,
            animationProgress = animationProgress,
            end = end,
            start = spec.start,
            onFinished = onFinished
        )
    }
}
