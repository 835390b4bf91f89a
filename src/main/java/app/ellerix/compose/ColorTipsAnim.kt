/*
 * Draws a pulsing circular tips button: a progress ring that fills over a configured number of
 * seconds and then starts again, with a centred icon, a red "x2" badge at the top-left and a video
 * image at the bottom. Two independent infinite transitions drive it, one feeding the ring's
 * progress and one scaling the whole button. Taps go through a debounced click modifier to
 * onItemClick.
 */
package app.ellerix.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import config.RemoteConfig as TipsConfig
import app.midaren.clickableWithDelay as debouncedClickable
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp

@Composable
fun ColorTipsAnim(
    onItemClick: () -> Unit,
){
    // Converts the configured seconds into the milliseconds that tween expects, so 5 seconds gives
    // one ring fill every 5000 ms.
    val duration = TipsConfig.tipsDurationSeconds*1000
    val infiniteTransition = rememberInfiniteTransition("")
    // Runs from 0 to 1 linearly, and RepeatMode.Restart jumps straight back to 0, so the ring
    // empties at once at the end of each period instead of draining back.
    val floatValue by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,  // 控制百分比进度
        animationSpec = infiniteRepeatable(tween(duration, easing = LinearEasing), RepeatMode.Restart),
        label = ""
    )
    val infiniteTransition1 = rememberInfiniteTransition("")
    // Grows from 1 to 1.2 in 500 ms and Reverse plays it back down, so one full pulse lasts 1000
    // ms whatever the ring period is.
    val floatValue1 by infiniteTransition1.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )
    // Scale comes last in the chain, so the pulse enlarges everything drawn in this box, the
    // bottom video image included; remember keyed on onItemClick keeps the same wrapper lambda
    // until the callback changes.
    Box(modifier = Modifier
        .size(dimensionResource(R.dimen.tips_anim_border_size))
        .debouncedClickable(onClick = remember(onItemClick) { { onItemClick() } })
        .scale(floatValue1)
    ) {
        // This smaller centred box is shared by the ring, the icon and the badge, so the badge's
        // TopStart is the ring's corner, not the outer box's corner.
        Box(
            modifier = Modifier.size(dimensionResource(R.dimen.tips_anim_progress_size))
                .align(Alignment.Center),
            contentAlignment = Alignment.Center
        ){
            CircularProgressIndicator(
                progress = floatValue,
                modifier = Modifier.fillMaxSize(),
                color = AppColors.accentColor,
                strokeWidth = dimensionResource(R.dimen.tips_anim_progress_stroke_width),  // 线条宽度
                trackColor = AppColors.secondaryColor, // 背景轨道颜色
            )
            Image(
                painter = painterResource(R.drawable.icon_tips_bg_transparent),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.tips_anim_progress_icon_size)),
                contentScale = ContentScale.FillBounds
            )
            // Declared after the ring and the icon, so the badge draws on top of both.
            Box(
                modifier = Modifier.align(Alignment.TopStart)
                    .size(dimensionResource(R.dimen.tips_anim_num_size))
                    .background(color = Color(0xFFDF5959), shape =  CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "x2",
                    style = TextStyle(
                        color = AppColors.whiteColor,
                        fontSize = dimensionResource(FrameworkR.dimen.dp_9).toSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.bodyFontFamily
                    )
                )
            }
        }
        // Declared after the inner box, so it overlays the ring's lower part, anchored to the
        // outer box's bottom centre.
        Image(
            painter = painterResource(R.drawable.icon_tips_video),
            contentDescription = null,
            modifier = Modifier.size(
                    width = dimensionResource(R.dimen.tips_anim_progress_video_width),
                    height = dimensionResource(R.dimen.tips_anim_progress_video_height)
            ).align(Alignment.BottomCenter),
        )
    }
}
