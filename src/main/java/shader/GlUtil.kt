/*
 * Wraps the GLES20 calls the render passes share: compiling shaders, uploading bitmaps as
 * textures, deleting textures, and filling per-vertex float arrays for quads. The two shader
 * sources form a pass-through program that draws a texture unchanged onto FULL_QUAD, with
 * textureCoords supplying the matching coordinates. Every GL call here acts on the context current
 * on the calling thread, so these functions must run on the GL thread once a context exists.
 * Failures come back as a 0 id or a null string rather than as exceptions, and checkGlError only
 * logs.
 */
package shader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import holder.AppHolder

/** Shader, texture and vertex helpers shared by the GL passes. */
object GlUtil {
    /** A quad over the whole target, as a triangle strip: left-bottom, right-bottom, left-top, right-top. */
    @JvmField
    val FULL_QUAD = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

    /**
     * Passes the position through untouched and forwards the texture coordinate, so positions must
     * already be in clip space, as FULL_QUAD's are.
     */
    const val vertexShaderSource = """attribute vec4 aPos;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
void main() {
    gl_Position = aPos;
    vTexCoord = aTexCoord;
}"""

    /**
     * Samples uTex at the interpolated coordinate with no tint. The precision line is required
     * because GLSL ES fragment shaders have no default float precision.
     */
    const val fragmentShaderSource = """precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTex;
void main() {
    gl_FragColor = texture2D(uTex, vTexCoord);
}"""

    /**
     * Texture coordinates matching FULL_QUAD. With flipY the texture's first row lands at the
     * bottom of the target, as off-screen passes keep pictures; without it, at the top, as shown.
     */
    fun textureCoords(flipY: Boolean): FloatArray =
        if (flipY) floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
        else floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

    /** Writes a colour int into an RGBA float array. */
    fun setColor(target: FloatArray, color: Int) {
        // Each channel is scaled from 0-255 to 0-1. For example, 0xFF804020 gives 0.502, 0.251,
        // 0.125 and 1.0. target needs at least 4 elements.
        target[0] = Color.red(color) / 255f
        target[1] = Color.green(color) / 255f
        target[2] = Color.blue(color) / 255f
        target[3] = Color.alpha(color) / 255f
    }

    /** Writes the same RGBA colour for the 4 vertices of a rect, starting at offset. */
    fun fillColor(target: FloatArray, color: Int, offset: Int) {
        for (vertex in 0 until 4) {
            // Each vertex takes a 4-float stride, so a rect at offset 16 writes indices 16 to 31,
            // and target must hold offset + 16 floats.
            val i = offset + vertex * 4
            target[i] = Color.red(color) / 255f
            target[i + 1] = Color.green(color) / 255f
            target[i + 2] = Color.blue(color) / 255f
            target[i + 3] = Color.alpha(color) / 255f
        }
    }

    /** Writes a fill's centre, size and start time for the 4 vertices of a rect. */
    fun fillAnimValues(centerX: Float, centerY: Float, size: Float, time: Float, target: FloatArray, offset: Int) {
        for (vertex in 0 until 4) {
            // Uses the same 4-float stride as fillColor, so an attribute read from this array has
            // the same value at every corner of the rect.
            val i = offset + vertex * 4
            target[i] = centerX
            target[i + 1] = centerY
            target[i + 2] = size
            target[i + 3] = time
        }
    }

    fun checkGlError(op: String) {
        // glGetError returns and clears one error flag per call, so a single check can leave
        // further errors queued for the next check. Callers carry on whatever is logged.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) Log.e("GlUtil", "$op: glError $error")
    }

    /** Compiles a shader; 0 when it does not compile. */
    fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        // glCreateShader gives 0 when it cannot create a shader, for example with no current
        // context, and that 0 is passed straight back.
        if (shader == 0) return 0
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        // A zero status means compilation failed. The info log is read before glDeleteShader,
        // because the log cannot be read once the shader is gone.
        if (status[0] == 0) {
            Log.e("GlUtil", "shader: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /** A shader's source from the assets, or null when it cannot be read. */
    fun readShader(path: String): String? = try {
        // use closes the asset stream even when reading throws. Any exception, such as a missing
        // file, becomes null.
        AppHolder.appContext.assets.open(path).use { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: Exception) {
        null
    }

    fun deleteTextures(ids: IntArray) {
        // Zero ids are dropped because 0 names no texture, so an array of only zeros makes no GL
        // call at all.
        val live = ids.filter { it != 0 }.toIntArray()
        if (live.isNotEmpty()) GLES20.glDeleteTextures(live.size, live, 0)
    }

    /** Uploads a bitmap; 0 when the bitmap is null. */
    fun createTexture(bitmap: Bitmap?, filter: Int, wrap: Int): Int {
        if (bitmap == null) return 0
        val ids = IntArray(1)
        // One filter value serves as both min and mag filter. No mipmaps are generated here, so
        // filter must not be a mipmap mode.
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap)
        // Uploads level 0 using the bitmap's own size and pixel format.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // Leaves GL_TEXTURE_2D bound to 0, so callers must bind the returned id themselves before
        // drawing.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return ids[0]
    }

    /** A texture from an asset image, with linear filtering. */
    fun loadTexture(assetPath: String): Int {
        // A missing or undecodable asset yields a null bitmap, which createTexture turns into 0.
        val bitmap = try {
            AppHolder.appContext.assets.open(assetPath).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        val id = createTexture(bitmap, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        // texImage2D has already copied the pixels into GL, so the bitmap can be recycled right
        // after the upload.
        bitmap?.recycle()
        return id
    }
}
