/*
 * Renders a full-screen quad into an offscreen texture through a framebuffer it owns, as a base
 * for passes that need the drawn pixels afterwards. createProgram first builds the program through
 * the parent class, then allocates a texture at the output size and attaches it to the
 * framebuffer, so the output size must be set before it runs. draw binds that framebuffer, sets up
 * blending, clearing and attributes, and draws. It then calls the onEvent hook while the
 * framebuffer is still bound, and only afterwards restores the default framebuffer and program.
 * deleteTextures releases the parent's textures first, then this pass's framebuffer and texture.
 */
package gl.filter

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import shader.GlUtil

/**
 * Base class for filter passes that render to an off-screen framebuffer.
 */
abstract class FramebufferPass : GlFilter(true) {
    @JvmField var textureId = 0
    @JvmField var framebufferId = 0
    @JvmField var textureUnit = GLES20.GL_TEXTURE0
    @JvmField var pixelFormat = GLES20.GL_RGBA
    @JvmField val vertexSize = 2
    @JvmField val texCoordSize = 2
    /**
     * Four vertices of two floats each fill the 32-byte buffers built in init: 4 × 2 × 4 bytes =
     * 32.
     */
    @JvmField var vertexCount = 4.toShort().toInt()

    init {
        textureUnitBase = GLES20.GL_TEXTURE2
        
        val vertices = GlUtil.FULL_QUAD
        // Vertex data for glVertexAttribPointer is kept in direct, native-order storage, and 32
        // bytes hold eight floats, two per corner of the quad.
        val vBuffer = ByteBuffer.allocateDirect(32)
        vBuffer.order(ByteOrder.nativeOrder())
        vertexBuffer = vBuffer.asFloatBuffer().apply {
            put(vertices)
            // Rewinding to position 0 makes reads start at the first coordinate; draw rewinds
            // again before each use.
            position(0)
        }
        
        val texCoords = GlUtil.textureCoords(true)
        val tBuffer = ByteBuffer.allocateDirect(32)
        tBuffer.order(ByteOrder.nativeOrder())
        textureBuffer = tBuffer.asFloatBuffer().apply {
            put(texCoords)
            position(0)
        }
    }

    override fun createProgram() {
        super.createProgram()
        
        val ids = IntArray(1)
        
        // Generate intermediate texture
        GLES20.glActiveTexture(textureUnit)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        
        val format = pixelFormat
        // GL_RGB is paired with 5_6_5, so each pixel is 2 bytes. Other formats use one byte per
        // channel.
        val type = if (format == GLES20.GL_RGB) GLES20.GL_UNSIGNED_SHORT_5_6_5 else GLES20.GL_UNSIGNED_BYTE
        // Null data reserves outputWidth × outputHeight pixels without uploading anything; the
        // pass fills the texture by drawing into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, outputWidth, outputHeight, 0, format, type, null)
        
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode.toFloat())
        
        // Create framebuffer
        GLES20.glGenFramebuffers(1, ids, 0)
        framebufferId = ids[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        // With the texture as color attachment 0, everything drawn while framebufferId is bound
        // lands in textureId.
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, 
            GLES20.GL_COLOR_ATTACHMENT0, 
            GLES20.GL_TEXTURE_2D, 
            textureId, 
            0
        )
        
        // Return to default framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * Final, so no subclass can skip releasing the framebuffer and its texture after the parent's
     * textures.
     */
    final override fun deleteTextures() {
        super.deleteTextures()
        deleteTargets()
    }

    /**
     * The ids are zeroed after deletion, so a second call deletes nothing and a later draw binds
     * the default framebuffer.
     */
    fun deleteTargets() {
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
        }
        framebufferId = 0
        
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        }
        textureId = 0
    }

    /**
     * Template for drawing into the offscreen buffer.
     */
    open fun draw() {
        // A zero program handle means there is no program to use, so the whole draw is skipped.
        if (programHandle == 0) return
        
        // Bind offscreen target
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        // The viewport matches the texture size allocated in createProgram, so the quad covers the
        // whole target.
        GLES20.glViewport(0, 0, outputWidth, outputHeight)
        
        // Setup blend states
        if (enabled) {
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(srcBlendFactor, dstBlendFactor)
        }
        
        GLES20.glUseProgram(programHandle)
        
        // Clearing happens only when ready is set; otherwise the quad is drawn over the texture's
        // earlier contents.
        if (ready) {
            val color = clearColor
            GLES20.glClearColor(color[0], color[1], color[2], color[3])
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        }
        
        setUniforms()
        runPendingOnDraw()
        
        // Setup attributes
        val vStride = vertexSize
        vertexBuffer.position(0)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // The stride is components times 4 bytes per float: 2 × 4 = 8 bytes from one vertex to the
        // next.
        GLES20.glVertexAttribPointer(positionLocation, vStride, GLES20.GL_FLOAT, false, vStride * 4, vertexBuffer)
        
        val tStride = texCoordSize
        textureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(textureCoordLocation)
        GLES20.glVertexAttribPointer(textureCoordLocation, tStride, GLES20.GL_FLOAT, false, tStride * 4, textureBuffer)
        
        // Setup textures
        bindTextures()
        
        // Draw triangle strip
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
        
        // onEvent runs while the offscreen framebuffer is still bound, so a subclass can read back
        // the pixels just drawn.
        onEvent()
        
        // Reset states
        if (enabled) {
            GLES20.glDisable(GLES20.GL_BLEND)
        }
        
        // Clean up
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(textureCoordLocation)
        
        unbindTextures()
        
        // Unbind framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // After draw, the default framebuffer is bound and no texture or program is bound,
        // whatever was bound beforehand.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
    }
}
