/*
 * Animates a loading value from 0 to 100 over three seconds after entering composition, calls
 * onLoadingTimeout when it gets there, and hands the animated State to LoadingIndicatorContent.
 */
package app.ellerix.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.paint.ColorDetailSource

@Composable
fun LoadingProgress(
    colorState: ColorDetailSource,
    modifier: Modifier,
    onLoadingTimeout: () -> Unit
) {
    // 使用 mutableFloatStateOf 来存储加载进度
    var targetProgress by remember { mutableFloatStateOf(0f) }

    // 使用 animateFloatAsState 触发进度的动画
    val progress = animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = tween(durationMillis = 3000, easing = LinearEasing),
        label = "",
        finishedListener = remember(onLoadingTimeout) { { onLoadingTimeout() } }
    )
    // Keyed on Unit, this runs once each time the composable enters composition; moving the target
    // from 0 to 100 starts the 3000 ms tween, whose end fires the listener.
    LaunchedEffect(Unit) {
        // 在第一次进入时触发动画
        targetProgress = 100f
    }
    ConstraintLayout(
        modifier = modifier
    ) {
        // The State object is passed rather than its value, so this function never reads the
        // progress itself.
        LoadingIndicatorContent(this, {}, colorState, progress)()
    }
}
