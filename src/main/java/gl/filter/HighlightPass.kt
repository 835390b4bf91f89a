/*
 * Sets the uniforms highlight_frag.glsl needs on every draw: groupLevel, the useTexture flag,
 * shadowColor and a tile scale. textureUnit and textureUnitBase move to units 1 and 4 before the
 * shader is loaded.
 */
package gl.filter

import android.opengl.GLES20

/**
 * Marks the regions of the selected group: where the region image's red channel equals
 * groupLevel, the shadow tile (texture 1) or shadowColor is drawn; elsewhere nothing.
 */
class HighlightPass : FramebufferPass() {
    @Volatile
    var groupLevel = 0f
    @JvmField val shadowColor = FloatArray(4)
    @JvmField var useTexture = true
    /** The shadow tile's size in picture pixels. */
    @JvmField var tileSize = 64f

    init {
        textureUnit = GLES20.GL_TEXTURE1
        textureUnitBase = GLES20.GL_TEXTURE4
        loadFragmentShader("render/highlight_frag.glsl")
    }

    override fun setUniforms() {
        super.setUniforms()
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "groupLevel"), groupLevel)
        setInteger("useTexture", if (useTexture) 1 else 0)
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(programHandle, "shadowColor"), 1, shadowColor, 0)
        // Tile repeats across the output: 1024 pixels over a 64-pixel tile gives 16.
        GLES20.glUniform2f(
            GLES20.glGetUniformLocation(programHandle, "tileScale"),
            outputWidth / tileSize, outputHeight / tileSize
        )
    }
}
