/*
 * Draws a toggle-style tab: a rounded bar, a circular indicator centred vertically at an animated
 * horizontal offset, and an optional label beside it. Colors and label text are picked by
 * tabSelected. Label positions come from the sizes in the TextLayoutResult held in each of the two
 * MutableStates.
 */
package app.ellerix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class TabIndicatorDrawer(
    val tabSelected: Boolean,
    val selectedBarColor: Color,
    val unselectedBarColor: Color,
    val tabBarHeight: Float,
    val selectedColor: Color,
    val unselectedColor: Color,
    val indicatorRadius: Dp,
    val indicatorOffset: State<Float>,
    val selectedLabel: String?,
    val unselectedLabel: String?,
    val selectedSize: MutableState<TextLayoutResult?>,
    val unselectedSize: MutableState<TextLayoutResult?>,
    val labelGap: Dp,
    val measurer: TextMeasurer,
    val style: TextStyle
) : (DrawScope) -> Unit, Lambda<Unit>(1) {

    override fun invoke(scope: DrawScope) = scope.invokeDrawer()

    private fun DrawScope.invokeDrawer() {
        val drawTabColor = if (tabSelected) selectedBarColor else unselectedBarColor
        // The corner radius is half of tabBarHeight read as dp, so 32 gives a 16.dp radius on both
        // axes.
        drawRoundRect(
            drawTabColor,
            cornerRadius = CornerRadius((tabBarHeight / 2).dp.toPx(), (tabBarHeight / 2).dp.toPx())
        )

        val drawIndicatorColor = if (tabSelected) selectedColor else unselectedColor
        drawCircle(
            drawIndicatorColor,
            radius = indicatorRadius.toPx(),
            center = Offset(indicatorOffset.value, size.height / 2)
        )
        if (selectedLabel != null && unselectedLabel != null) {

            // Both layouts must be set before drawing whenever both labels are non-null; a null
            // value throws here.
            val selectedLabelSize = selectedSize.value!!.size

            val unselectedLabelSize = unselectedSize.value!!.size

            val diffPx = indicatorRadius.toPx()
            // Keeps the label clear of the indicator by adding twice the gap to the radius. At
            // density 1, labelGap 4.dp and a 10.dp radius give 18px.
            val gapPx = labelGap.toPx() * 2 + diffPx

            val finalLabel = if (tabSelected) selectedLabel else unselectedLabel
            // The label is centred in the width left after gapPx, and the unselected one is
            // shifted right by gapPx. With width 200, gapPx 18 and a 60px label, x is 61 when
            // selected and 79 otherwise.
            val finalOffset = if (tabSelected) {
                Offset(
                    (size.width - gapPx - selectedLabelSize.width) / 2,
                    (size.height - selectedLabelSize.height) / 2
                )
            } else {
                Offset(
                    (size.width - gapPx - unselectedLabelSize.width) / 2 + gapPx,
                    (size.height - unselectedLabelSize.height) / 2
                )
            }

            drawText(
                measurer, finalLabel,
                topLeft = finalOffset,
                style = style,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
