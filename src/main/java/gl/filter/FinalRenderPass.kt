/*
 * Draws the picture into the view through transform, using premultiplied-alpha blending, and keeps
 * overlayPass in the same place. createProgram gives both of them the view size. zoomAt and scroll
 * then apply each gesture to transform and to the overlay alike. setUniforms uploads transform's
 * mvpMatrix, an identity texture matrix, sketchType and the smoothLine flag that zoomAt refreshes.
 */
package gl.filter

import android.opengl.GLES20
import android.opengl.Matrix
import app.colorcache.ColorType
import ixdanor.TaskRunnable
import mathutil.FloatUtils

/**
 * Final render pass that draws the transformed image and handles zoom and scroll.
 */
class FinalRenderPass(colorMesh: ColorTable) : GLOverlayBase() {
    @JvmField val transform = ColorMatrixHelper()
    @JvmField var hasTransform = false
    @JvmField var smoothLine = 0
    /**
     * Fractions of the view's shorter side that scroll uses as edge limits, e.g. 0.495 × 1080 =
     * 534.6 pixels.
     */
    @JvmField val edgeLeft = 0.495f
    @JvmField val edgeBottom = 0.495f
    /**
     * Scale bounds for zoomAt: zooming out stops at 0.816 or below, zooming in at 15.056 or above.
     */
    @JvmField val zoomOutLimit = 0.816f
    @JvmField val zoomInLimit = 15.056f
    @JvmField val zoomDefault = 0.892f

    @JvmField var sketchType = ColorType.Mono
    @JvmField val overlayPass = MarkerRenderer(colorMesh)
    @JvmField var active = true
    @JvmField var smoothThreshold = 2.0f
    @JvmField val zoomAnimator = TaskRunnable(this, 2)
    @JvmField var showNumbers = true

    init {
        enabled = true
        srcBlendFactor = GLES20.GL_ONE
        dstBlendFactor = GLES20.GL_ONE_MINUS_SRC_ALPHA
        
        transform.mode = 1
        
        loadVertexShader("render/vertex_mat.glsl")
        loadFragmentShader("render/final_frag.glsl")
    }

    override fun setUniforms() {
        super.setUniforms()
        
        val mvpLocation = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
        val texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uTexMatrix")

        // Upload transforms
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, transform.mvpMatrix, 0)
        
        // The identity matrix is shared and static, so it is reset before every upload.
        Matrix.setIdentityM(ColorMatrixHelper.identityMatrix, 0)
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, ColorMatrixHelper.identityMatrix, 0)
        
        // sketchType is sent as its enum value; smoothLine is the 0 or 1 set by updateSmoothLine.
        setInteger("sketchType", sketchType.value)
        setInteger("smoothLine", smoothLine)
    }

    /**
     * The transform and the overlay get the same output size, so both share one coordinate space.
     */
    override fun createProgram() {
        super.createProgram()
        val width = outputWidth.toFloat()
        val height = outputHeight.toFloat()
        
        transform.viewWidth = width
        transform.viewHeight = height
        // recompute refits the base size for the new view and refreshes mvpMatrix before the next
        // draw.
        transform.recompute()
        
        overlayPass.adjustView(outputWidth, outputHeight)
    }

    fun zoomAt(scaleX: Float, scaleY: Float, centerX: Float, centerY: Float) {
        var adjScaleX = scaleX
        var adjScaleY = scaleY
        
        // Read the current scale factors
        val vScale: Float
        val hScale: Float
        // The matrix is shared across threads, so entries 0 and 4 are read under its lock as the X
        // and Y scale.
        synchronized(transform.matrix) {
            transform.matrix.getValues(transform.values)
            vScale = transform.values[0]
            transform.tmpValues[0] = vScale
            hScale = transform.values[4]
            transform.tmpValues[1] = hScale
        }
        
        // Keep the X scale within the zoom limits
        if ((adjScaleX > 1.0f && vScale >= zoomInLimit) || (adjScaleX < 1.0f && vScale <= zoomOutLimit)) {
            // A factor drops to 1 only when it would go further past a limit already reached. The
            // test uses the scale before this step, so scale 14 with factor 1.2 still becomes
            // 16.8.
            adjScaleX = 1.0f
        }
        
        // Keep the Y scale within the zoom limits
        if ((adjScaleY > 1.0f && hScale >= zoomInLimit) || (adjScaleY < 1.0f && hScale <= zoomOutLimit)) {
            // Each axis is checked on its own, so one axis can be held while the other still
            // scales.
            adjScaleY = 1.0f
        }
        
        // When both factors are about 1 nothing changes, and the matrix and overlay are left
        // untouched.
        if (FloatUtils.isZero(adjScaleX - 1.0f) && FloatUtils.isZero(adjScaleY - 1.0f)) return
        
        synchronized(transform.matrix) {
            // The pivot is measured from the view centre, where matrix is centred. update runs
            // while the lock is held, and Java locks allow update's nested synchronized.
            transform.matrix.postScale(
                adjScaleX, adjScaleY, 
                centerX - transform.viewWidth / 2.0f,
                centerY - transform.viewHeight / 2.0f
            )
            transform.update()
        }
        
        // A disabled overlay keeps its old scale and falls out of step with the image.
        if (overlayPass.enabled) {
            // The overlay gets the same factors and pivot, so its transform moves with the image.
            overlayPass.transform.apply {
                synchronized(matrix) {
                    matrix.postScale(
                        adjScaleX, adjScaleY, 
                        centerX - viewWidth / 2f, 
                        centerY - viewHeight / 2f
                    )
                    update()
                }
            }
        }
        
        // The early return above skips this, so smoothLine changes only when the scale does.
        updateSmoothLine()
    }

    fun scroll(dx: Float, dy: Float) {
        // dx is negated before use. The overlay receives the negated value too.
        var actualDx = -dx
        var adjDy = dy
        
        // These bounds are from before this move, so a step that crosses a limit is not damped.
        val rect = transform.transformedRect
        
        // Damp scroll beyond bounds
        val width = if (outputWidth > outputHeight) outputHeight else outputWidth
        // Example: a 1080x1920 output gives 534.6 for the sides and bottom, and 1920 − 534.6 =
        // 1385.4 for the top.
        val sideLimit = edgeLeft * width.toFloat()
        
        // Movement further past a limit is halved, which gives resistance at the edges.
        if (rect.right <= sideLimit && actualDx < 0.0f) actualDx /= 2.0f
        // A move is halved only in the direction that takes the picture further out, and only once
        // per call.
        if (rect.left >= sideLimit && actualDx > 0.0f) actualDx /= 2.0f
        
        val height = if (outputWidth > outputHeight) outputHeight else outputWidth
        val bottomLimit = edgeBottom * height.toFloat()
        
        // Positive dy moves the picture up, since matrix y grows upward, so it is damped when the
        // bottom edge is already near the top.
        if (rect.bottom <= bottomLimit && adjDy > 0.0f) adjDy /= 2.0f
        // The top is compared against the far edge, outputHeight minus bottomLimit.
        if (rect.top >= outputHeight - bottomLimit && adjDy < 0.0f) adjDy /= 2.0f
        
        transform.translate(actualDx, adjDy)
        overlayPass.moveBy(actualDx, adjDy)
    }

    fun updateSmoothLine() {
        // The comparison is strict, so a scale of exactly 2.0 leaves smoothLine at 0.
        smoothLine = if (transform.currentScaleX() > smoothThreshold) 1 else 0
    }
}
