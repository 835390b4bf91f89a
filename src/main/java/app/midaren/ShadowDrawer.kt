/*
 * Draws an outer or inner shadow for a shape through drawWithCache. For an outer shadow, the
 * outline is grown by the spread, blurred and drawn behind the content. For an inner shadow, the
 * content is drawn first, then the canvas is clipped to the shape and the shrunken outline is
 * drawn into a layer whose alpha is inverted, so the shadow shows near the edges. A single save
 * and restore brackets the clip, the layer and the translate.
 */
package app.midaren

import android.graphics.BlurMaskFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

class ShadowDrawer(
    private val inner: Boolean,
    private val color: Color,
    private val blurRadius: Dp,
    private val spread: Dp,
    private val shape: Shape,
    private val offset: DpOffset,
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(
        cacheDrawScope: CacheDrawScope
    ): DrawResult = cacheDrawScope.onDrawWithContent {

        val contentDrawScope: ContentDrawScope = this

        // An inner shadow lies over the content, so the content is drawn first; an outer shadow
        // draws the content last.
        if (inner) drawContent()

        val n: Canvas = drawContext.canvas

        val argb = color.toArgb()
        // A zero or non-finite blur radius skips the mask filter, which gives a hard edge.
        val hasRadius = blurRadius.value.isFinite() && blurRadius.value != 0f
        val shadowPaint = Paint()
        val frameworkPaint = shadowPaint.asFrameworkPaint()
        if (hasRadius) {
            val spreadRadius = blurRadius.toPx()
            frameworkPaint.maskFilter = BlurMaskFilter(spreadRadius, BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = argb

        var radius = spread.toPx()
        // Inner shadows shrink the outline: a spread of 4px gives -4, so a 100x50 box becomes
        // 92x42, while an outer one becomes 108x58.
        if (inner) radius = -radius

        val hasSpread = radius != 0f
        val size = contentDrawScope.size
        val ld = contentDrawScope.layoutDirection
        val localDensity = Density(contentDrawScope.density, contentDrawScope.fontScale)
        val spreadSize = if (hasSpread) Size(size.width + radius * 2, size.height + radius * 2)
        else size
        val outline = shape.createOutline(spreadSize, ld, localDensity)

        val frameworkCanvas = n.nativeCanvas
        val saveCount = frameworkCanvas.save()

        // Inner shadow: clip to the shape and draw into a layer whose color filter inverts the alpha
        if (inner) {
            // The clip always uses the shape at its content size, whatever the spread.
            val innerClip = if (hasSpread) {
                // The clip uses the shape at its unspread size
                shape.createOutline(size, ld, localDensity)
            } else {
                outline
            }
            when (innerClip) {
                is Outline.Rectangle -> n.clipRect(innerClip.rect, ClipOp.Intersect)
                is Outline.Generic -> n.clipPath(innerClip.path, ClipOp.Intersect)
                is Outline.Rounded -> {
                    val path = Path()
                    path.addRoundRect(innerClip.roundRect)
                    n.clipPath(path, ClipOp.Intersect)
                }
            }

            val inset = innerClip.bounds

            val paint = android.graphics.Paint()
            // The new alpha is the color's alpha minus the drawn alpha. With a color alpha of 0.5,
            // pixels inside the drawn outline go from 127.5 to 0, and empty pixels go from 0 to
            // 127.5.
            val invertAlpha = ColorMatrix(
                floatArrayOf(
                    1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, -1f, color.alpha * 255.0f
                )
            )
            paint.colorFilter = ColorMatrixColorFilter(invertAlpha)

            // The layer is bounded by the clip's bounds, and the color filter is applied when the
            // layer is restored.
            frameworkCanvas.saveLayer(
                inset.left,
                inset.top,
                inset.right,
                inset.bottom,
                paint
            )
        }

        // Shift by the offset, minus the spread so the enlarged outline stays centered
        val offsetX = offset.x.toPx() - radius
        val offsetY = offset.y.toPx() - radius

        n.translate(offsetX, offsetY)
        n.drawOutline(outline, shadowPaint)

        // Undoes the clip, layer and translate together, compositing the inverted layer for inner
        // shadows.
        frameworkCanvas.restoreToCount(saveCount)

        if (!inner) {
            drawContent()
        }
    }


}
