/*
 * Draws digit markers as textured quads over the picture, with the digits taken from a number
 * atlas. The init block sets up premultiplied-alpha blending and the shader pair. draw() binds the
 * atlas, loading it on first use, and feeds the current view size into the transform. Each
 * drawMarker call then uploads the matrices and streams one four-vertex triangle strip. moveBy and
 * zoomBy change only the transform, so their effect shows on the next draw.
 */
package gl.filter

import android.opengl.GLES20
import android.opengl.Matrix
import shader.GlUtil

class MarkerRenderer(val colorMesh: ColorTable) : GLOverlayBase(0) {

    val transform = ColorMatrixHelper()
    val texCoords = FloatArray(8)
    val vertexCoords = FloatArray(8)

    var numberTexture = 0
    val markerSize = 15.056f
    var markerScale = 20f

    init {
        enabled = true
        transform.mode = 1
        touchable = true
        blendSrc = GLES20.GL_ONE
        blendDst = GLES20.GL_ONE_MINUS_SRC_ALPHA
        loadVertexShader("render/vertex_mat.glsl")
        loadFragmentShader("render/frag.glsl")
    }

    override fun draw() {
        if (!enabled)
            return
        super.draw()
        // A zero id means no atlas is loaded yet. The load runs here, inside draw on the GL
        // thread, and onDestroy sets the id back to zero so the next draw reloads it.
        if (numberTexture == 0)
            numberTexture = GlUtil.loadTexture("render/number")
        bindTexture(numberTexture)
        transform.also {
            it.viewWidth = viewWidth.toFloat()
            it.viewHeight = viewHeight.toFloat()
            it.recompute()
        }
    }

    /** The atlas goes with the GL context; the next draw loads it again. */
    override fun onDestroy() {
        numberTexture = 0
    }

    override fun adjustView(width: Int, height: Int) {
        if (!enabled)
            return
        super.adjustView(width, height)
    }

    fun drawMarker(cx: Float, cy: Float, radius: Float, index: Int) {
        val handleView = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
        val handleTex = GLES20.glGetUniformLocation(programHandle, "uTexMatrix")
        GLES20.glUniformMatrix4fv(handleView, 1, false, transform.mvpMatrix, 0)
        // The shared identity array is reset before it is used as the texture matrix, so the atlas
        // coordinates below reach the shader unchanged.
        Matrix.setIdentityM(ColorMatrixHelper.identityMatrix, 0)
        GLES20.glUniformMatrix4fv(handleTex, 1, false, ColorMatrixHelper.identityMatrix, 0)

        // The number atlas holds two rows of five digits
        val i = if (index > 4) index - 5 else index
        val left = i * 0.2f
        val right = 0.2f + left
        val bottom = if (index > 4) 0.5f else 0f
        val top = 0.5f + bottom
        texCoords[0] = left
        texCoords[1] = top
        texCoords[2] = right
        texCoords[3] = top
        texCoords[4] = left
        texCoords[5] = bottom
        texCoords[6] = right
        texCoords[7] = bottom
        // Clearing before the put and rewinding after it make glVertexAttribPointer read the eight
        // floats from the start of the buffer.
        texBuffer.clear()
        texBuffer.put(texCoords).position(0)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texBuffer)

        // The quad is 0.6 × radius wide and radius tall. Centre x is mapped to normalized device
        // coordinates, and y is also flipped. With contentWidth 100, cx 50 and radius 10, halfSize
        // is 3 and the left edge is 47/100*2-1 = -0.06.
        val halfSize = radius * 0.6f / 2f
        val halfHeight = radius / 2f
        var x = (cx - halfSize) / contentWidth * 2f - 1f
        var y = (1f - (cy + halfHeight) / contentHeight) * 2f - 1f
        // The corners are written in the same order as the texture coordinates above, which is the
        // order GL_TRIANGLE_STRIP needs to cover the quad with two triangles.
        vertexCoords[0] = x
        vertexCoords[1] = y
        x = (cx + halfSize) / contentWidth * 2f - 1f
        vertexCoords[2] = x
        vertexCoords[3] = y
        x = (cx - halfSize) / contentWidth * 2f - 1f
        y = (1f - (cy - halfHeight) / contentHeight) * 2f - 1f
        vertexCoords[4] = x
        vertexCoords[5] = y
        x = (cx + halfSize) / contentWidth * 2f - 1f
        vertexCoords[6] = x
        vertexCoords[7] = y

        vertexBuffer.clear()
        vertexBuffer.put(vertexCoords).position(0)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun moveBy(dx: Float, dy: Float) {
        if (!enabled)
            return
        transform.translate(dx, dy)
    }

    fun zoomBy(cx: Float, cy: Float, factor: Float, curArea: Float, zoomable: Boolean) {
        if (!enabled)
            return
        transform.postScale(factor, factor, cx, cy, zoomable)
    }
}
