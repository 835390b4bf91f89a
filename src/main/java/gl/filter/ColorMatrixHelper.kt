/*
 * Callers set the view and picture sizes and mode, then call recompute, which sets the base size.
 * Every other setter changes matrix under its lock and then calls update. That keeps mvpMatrix and
 * transformedRect in step with matrix. values is scratch space that update and the getters
 * overwrite.
 */
package gl.filter

import android.graphics.Matrix
import android.graphics.RectF

/**
 * Where a picture sits in a view. The picture is first fitted to the view (its base size), then
 * moved and zoomed by matrix, which works around the view centre with y growing upward as in GL.
 * mvpMatrix maps the full-target quad to that place; transformedRect is the result in view pixels
 * (y down).
 */
class ColorMatrixHelper {
    /** 1 fits the picture inside the view; otherwise it covers the view. */
    @JvmField var mode = 0
    @JvmField var viewWidth = 0f
    @JvmField var viewHeight = 0f
    @JvmField var contentWidth = 0f
    @JvmField var contentHeight = 0f
    @JvmField val matrix = Matrix()
    @JvmField val values = FloatArray(9)
    @JvmField val tmpValues = FloatArray(2)
    @JvmField val mvpMatrix = FloatArray(16)
    @JvmField val transformedRect = RectF()
    @JvmField val visibleRect = RectF()
    private var baseWidth = 0f
    private var baseHeight = 0f
    private val mapped = RectF()

    /** Refits the base size after a view or picture size change. */
    fun recompute() {
        // If any size is still 0, the previous base size is kept (0 at first), and update still
        // runs.
        if (viewWidth > 0f && viewHeight > 0f && contentWidth > 0f && contentHeight > 0f) {
            val sx = viewWidth / contentWidth
            val sy = viewHeight / contentHeight
            // Example: view 1080x1920 and picture 2000x2000 give sx 0.54 and sy 0.96. Mode 1 takes
            // 0.54, giving a 1080x1080 base; other modes take 0.96, giving 1920x1920.
            val fit = if (mode == 1) minOf(sx, sy) else maxOf(sx, sy)
            baseWidth = contentWidth * fit
            baseHeight = contentHeight * fit
        }
        update()
    }

    /** Picture pixels to view pixels at scale 1. */
    val fitScale: Float get() = if (contentWidth > 0f) baseWidth / contentWidth else 0f

    fun reset(scale: Float) = set(scale, 0f, 0f)

    fun set(scale: Float, translateX: Float, translateY: Float) {
        synchronized(matrix) {
            // setScale replaces the whole matrix, so any earlier translation is dropped before the
            // new one is added.
            matrix.setScale(scale, scale)
            matrix.postTranslate(translateX, translateY)
        }
        update()
    }

    /** Recomputes mvpMatrix and transformedRect from matrix. */
    fun update() {
        synchronized(matrix) {
            matrix.getValues(values)
            mapped.set(-baseWidth / 2f, -baseHeight / 2f, baseWidth / 2f, baseHeight / 2f)
            matrix.mapRect(mapped)
        }
        // Unset view sizes fall back to 1, so the divisions below never divide by 0.
        val vw = if (viewWidth > 0f) viewWidth else 1f
        val vh = if (viewHeight > 0f) viewHeight else 1f
        java.util.Arrays.fill(mvpMatrix, 0f)
        // The quad spans −1 to 1, so at scale 1 a 1080-wide base in a 1080-wide view gives 1 and
        // fills the width.
        mvpMatrix[0] = values[Matrix.MSCALE_X] * baseWidth / vw
        mvpMatrix[1] = values[Matrix.MSKEW_Y] * baseWidth / vh
        mvpMatrix[4] = values[Matrix.MSKEW_X] * baseHeight / vw
        mvpMatrix[5] = values[Matrix.MSCALE_Y] * baseHeight / vh
        mvpMatrix[10] = 1f
        // Translation doubles because clip space is 2 units wide: tx 540 in a 1080 view gives 1.0,
        // half the view.
        mvpMatrix[12] = 2f * values[Matrix.MTRANS_X] / vw
        mvpMatrix[13] = 2f * values[Matrix.MTRANS_Y] / vh
        mvpMatrix[15] = 1f
        // Converts centre-based, y-up coordinates to view pixels with y down, so bottom and top
        // swap. A 1080 base at scale 1 in a 1080x1920 view gives left 0, top 420, right 1080,
        // bottom 1500.
        transformedRect.set(
            mapped.left + viewWidth / 2f,
            viewHeight / 2f - mapped.bottom,
            mapped.right + viewWidth / 2f,
            viewHeight / 2f - mapped.top
        )
    }

    fun translate(dx: Float, dy: Float) {
        synchronized(matrix) { matrix.postTranslate(dx, dy) }
        update()
    }

    fun translateX(): Float = synchronized(matrix) {
        matrix.getValues(values)
        values[Matrix.MTRANS_X]
    }

    fun translateY(): Float = synchronized(matrix) {
        matrix.getValues(values)
        values[Matrix.MTRANS_Y]
    }

    fun setTranslate(x: Float, y: Float) {
        synchronized(matrix) {
            matrix.getValues(values)
            // Only the translation entries are replaced; scale and skew are kept.
            values[Matrix.MTRANS_X] = x
            values[Matrix.MTRANS_Y] = y
            matrix.setValues(values)
        }
        update()
    }

    /** Scales about (px, py), given in view pixels when inView, else around the centre with y up. */
    fun postScale(sx: Float, sy: Float, px: Float, py: Float, inView: Boolean) {
        // Example: in a 1080x1920 view, a touch at (540, 960) becomes (0, 0), the centre.
        val x = if (inView) px - viewWidth / 2f else px
        val y = if (inView) viewHeight / 2f - py else py
        synchronized(matrix) { matrix.postScale(sx, sy, x, y) }
        update()
    }

    fun currentScaleX(): Float = synchronized(matrix) {
        matrix.getValues(values)
        values[Matrix.MSCALE_X]
    }

    companion object {
        /**
         * Shared by all instances and all zeros until a caller fills it, as FinalRenderPass does
         * with setIdentityM before each upload.
         */
        @JvmField
        val identityMatrix = FloatArray(16)
    }
}
