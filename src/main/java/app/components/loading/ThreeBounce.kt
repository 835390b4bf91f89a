/*
 * Three circles sit evenly spaced in a Row, each scaled by its own fraction animation from one
 * shared infinite transition; staggered delays make them pulse in turn.
 */
package app.components.loading

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ui.loading.transition.fractionTransition

/** Three dots that grow and shrink in turn: the app's loading indicator. */
@Composable
fun ThreeBounce(
    modifier: Modifier = Modifier,
    size: DpSize = DpSize(40.dp, 40.dp),
    color: Color = Color.Gray,
    durationMillis: Int = 1400,
) {
    val transition = rememberInfiniteTransition(label = "ThreeBounce")
    // Each dot is 80% of a third of the width: 40dp gives thirds of about 13.3dp and dots of about
    // 10.7dp.
    val dot = size.width / 3
    Row(
        modifier = modifier.size(size),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until 3) {
            // With the default 1400 ms, each pass takes 700 ms and the delays are 0, 233 and 466
            // ms after integer division, so the dots start a sixth of a cycle apart.
            val scale = transition.fractionTransition(
                startFraction = 0f,
                endFraction = 1f,
                keyframeCount = 2,
                durationMillis = durationMillis / 2,
                delayMillis = i * durationMillis / 6,
                repeatMode = RepeatMode.Reverse
            )
            // scale changes only how the circle is drawn, not its layout size, so the Row's
            // spacing stays fixed while the dots pulse.
            Box(
                Modifier
                    .size(dot * 0.8f)
                    .scale(scale.value)
                    .background(color, CircleShape)
            )
        }
    }
}
