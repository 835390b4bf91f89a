/*
 * Draws a color group's shape, either as a filled path with an outline and progress stroke or as a
 * plain fill. Paths are built on the first draw while empty and are reused afterwards. The stroke
 * path and path measure live in MutableState from the caller and are rewritten on each draw.
 */
package app.ellerix.compose

import android.graphics.Color as AndroidColor
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.colorcache.ColorGroup
import kotlin.jvm.internal.Lambda

class PathStrokeDrawer(
    val useStroke: Boolean,
    val path: Path,
    val strokeWidthDp: Float,
    val colorItem: ColorGroup,
    val outlineWidthDp: Float,
    val fillPath: Path,
    val strokePath: MutableState<Path>,
    val pathMeasure: MutableState<PathMeasure>
) : Lambda<Unit>(1), (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (useStroke) {
            // Built only while empty, so later draws reuse the path as it is.
            if (path.isEmpty) {
                buildRoundedPath(path, drawScope.run { strokeWidthDp.dp.toPx() }, drawScope.size)
            }
            drawScope.drawPath(path, color = Color(colorItem.color))
            // Cut the part of the outline that matches the group's progress
            strokePath.value.reset()
            pathMeasure.value.setPath(path, false)
            // progress is a percentage: with a length of 400 px and progress 25, the segment runs
            // from 0 to 100 px.
            pathMeasure.value.getSegment(0f, (pathMeasure.value.length * colorItem.progress) / 100f, strokePath.value, true)
            drawScope.drawPath(path, color = Color(colorItem.color), style = Stroke(drawScope.run { outlineWidthDp.dp.toPx() }))
            // The overlay tint depends on brightness: an HSV value above 0.5 picks the first
            // translucent color, otherwise the second.
            drawScope.drawPath(
                path, color = Color(
                    if (FloatArray(3).apply { AndroidColor.colorToHSV(colorItem.color, this) }[2] > 0.5f)
                        0x33000000
                    else
                        0x33FFFFFF
                ), style = Stroke(drawScope.run { outlineWidthDp.dp.toPx() })
            )
            // Progress segment in a darker or lighter shade of the group color
            drawScope.drawPath(
                strokePath.value, color = Color(
                    FloatArray(3).apply { AndroidColor.colorToHSV(colorItem.color, this) }.let {
                        // Moves the value 0.35 toward the middle and keeps it within 0 to 1: 0.8
                        // becomes 0.45 and 0.3 becomes 0.65.
                        if (it[2] > 0.5f)
                            it[2] -= 0.35f
                        else
                            it[2] += 0.35f
                        AndroidColor.HSVToColor(it)
                    }
                ), style = Stroke(drawScope.run { outlineWidthDp.dp.toPx() })
            )
        } else {
            // Plain fill with no outline or progress; the same stroke width in pixels goes into
            // the path builder.
            if (fillPath.isEmpty) {
                buildRoundedPath(fillPath, drawScope.run { strokeWidthDp.dp.toPx() }, drawScope.size)
            }
            drawScope.drawPath(fillPath, color = Color(colorItem.color))
        }
    }
}
