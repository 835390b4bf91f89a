/*
 * Draws a loading layout into a ConstraintLayoutScope supplied by the caller. A linear bar sits
 * across the parent's top, with a percentage label below it. Only in the LoadingTimeout state is a
 * three-bounce animation added below the bar too. The progress State holds a 0–100 value that
 * drives both the bar and the label. The scope is reset before its refs are created, and its
 * helper hash is compared before and after building so that a change can call onTimeout. The
 * file-wide suppression allows use of library members that are not visible outside the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.components.loading.ThreeBounce
import app.paint.ColorDetailSource
import units.toSp
import androidx.constraintlayout.compose.ConstrainScope
import com.melnelia.ellerix.R
import seldafen.AppColors
import seldafen.AppTypography

class LoadingIndicatorContent(
    private val scope: ConstraintLayoutScope,
    private val onTimeout: () -> Unit,
    private val state: ColorDetailSource,
    private val progress: State<Float>
) {
    @Composable
    operator fun invoke() {
        // Saves the scope's helper hash before anything is rebuilt, so the check after the layout
        // block can tell whether building the children changed it.
        val _id = scope.helpersHashCode
        // Resets the scope before createRefs, so the refs below are created afresh on each call
        // instead of being added to those from the previous one.
        scope.reset()
        with(scope) {
            // Three refs, one each for the bar, the label and the animation; the animation ref is
            // created even when the animation is not drawn.
            val (progressIndicator, percent, animation) = createRefs()

            //逻辑是先定义约束参考，再通过上法绑定到布局元素
            progress@ run {
                val paddingHorizontal = dimensionResource(id= R.dimen.color_loading_progress_margin_horizontal)
                // The progress value is a percentage, so dividing by 100 gives the fraction the
                // bar takes; for example, 42f draws the bar 0.42 full.
                LinearProgressIndicator(
                    progress = progress.value / 100f,
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = paddingHorizontal)
                        .constrainAs(progressIndicator, ConstrainProgressToParent),
                    color = AppColors.primaryColor,
                    trackColor = Color(0xFFE0E0E0),
                    strokeCap = StrokeCap.Round,
                )
            }

            // Read once, outside both blocks, so the label and the animation use the same gap
            // below the bar.
            val paddingTop = dimensionResource(id= R.dimen.color_loading_progress_margin_vertical)
            percent@ run {
                // toInt truncates rather than rounds, so 99.7 shows as "99%".
                Text(
                    text = progress.value.toInt().toString() + "%",
                    modifier = Modifier.wrapContentSize()
                        .constrainAs(percent,
                            remember(progressIndicator, paddingTop) {
                                // Remembered with the bar ref and the padding as keys, so the
                                // constraint object is rebuilt only when one of them changes; the
                                // padding is passed as its raw dp float.
                                ConstrainBelowReference2(progressIndicator, paddingTop.value)
                            }),
                    style = TextStyle(color = AppColors.bottomNavSelectedColor, fontSize = dimensionResource(com.melnelia.framework.R.dimen.dp_14).toSp(), fontWeight = FontWeight.Normal, fontFamily = AppTypography.bodyFontFamily)
                )
            }

            // The animation is drawn only on timeout and gets the same constraint arguments as the
            // label, so both are placed against the same spot below the bar.
            if (state == ColorDetailSource.LoadingTimeout) {
                animation@ run {
                    val indicatorSize = dimensionResource(id= com.melnelia.framework.R.dimen.dp_35)
                    ThreeBounce(modifier = Modifier.wrapContentSize()
                        .constrainAs(animation,
                            remember(progressIndicator, paddingTop) {
                                ConstrainBelowReference2(progressIndicator, paddingTop.value)
                            }),
                        size = DpSize(indicatorSize, indicatorSize),
                        color = AppColors.primaryColor
                    )
                }
            }
        }

        //辅助约束在组合期间发生变化时通知调用方
        if (scope.helpersHashCode != _id) onTimeout()
    }
}

// The bar: along the parent's top, across its width.
internal val ConstrainProgressToParent: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
