/*
 * Gives GlFilter's fields and steps the names that overlay passes use. These are read-only views
 * of the program, size and blend state, writable blend factors and attribute locations, and
 * wrappers for the draw steps. Subclasses override draw, which here only calls runPendingOnDraw.
 */
package gl.filter

import android.opengl.GLES20

/** A pass drawn straight into the view, through a transform, rather than into a framebuffer. */
open class GLOverlayBase(unit: Int = 0) : GlFilter(false) {
    var contentWidth = 0
    var contentHeight = 0
    var clearBeforeDraw = false
    var touchable = false

    @Volatile
    var isAnimating = false

    init {
        // unit picks the first texture unit, e.g. 2 gives GL_TEXTURE2, since the GL_TEXTUREn
        // constants are consecutive.
        textureUnitBase = GLES20.GL_TEXTURE0 + unit
    }

    val program: Int get() = programHandle
    val isReady: Boolean get() = isInitialized
    val viewWidth: Int get() = outputWidth
    val viewHeight: Int get() = outputHeight
    val blendEnabled: Boolean get() = enabled
    /**
     * texCoordBuffer and texBuffer both return the same textureBuffer.
     */
    val texCoordBuffer get() = textureBuffer
    val texBuffer get() = textureBuffer

    var blendSrc: Int
        get() = srcBlendFactor
        set(value) { srcBlendFactor = value }
    var blendDst: Int
        get() = dstBlendFactor
        set(value) { dstBlendFactor = value }
    var positionHandle: Int
        get() = positionLocation
        set(value) { positionLocation = value }
    var texCoordHandle: Int
        get() = textureCoordLocation
        set(value) { textureCoordLocation = value }

    fun beforeDraw() = runPendingOnDraw()

    fun applyMatrix() = setUniforms()

    fun bindTexture() = bindTextures()

    /**
     * setTextures comes first so the new id is the one bound.
     */
    fun bindTexture(textureId: Int) {
        setTextures(textureId)
        bindTextures()
    }

    fun afterDraw() = unbindTextures()

    open fun draw() {
        runPendingOnDraw()
    }

    open fun adjustView(width: Int, height: Int) = onOutputSizeChanged(width, height)
}
