/*
 * Loads the saved thumbnail for data's paintId into this pass's texture. createFramebuffer sizes
 * the output and decodes the image from capPath of source, or of ColorCacheUtils itself when
 * source is null. It then uploads the image and sets bufferCreated; releaseFramebuffer deletes the
 * targets and clears that flag.
 */
package gl.filter

import android.graphics.BitmapFactory
import android.opengl.GLES20
import app.colorcache.ColorCacheUtils
import app.colorcache.ColorPathInfo
import shader.GlUtil

/**
 * Keeps the picture's saved thumbnail in a framebuffer of its own while nothing moves. Off unless
 * isEnabled is set.
 */
class CachePass : FramebufferPass() {
    var data: ColorPathInfo? = null
    var source: ColorCacheUtils? = null
    var categoryId: String? = null
    @JvmField var isEnabled = false
    var showCache = true
    var forceUpdate = false
    var isDirty = false
    var bufferCreated = false
    var bufferId = 0
    var bufferWidth = 0
    var bufferHeight = 0

    fun createFramebuffer(width: Int, height: Int) {
        onOutputSizeChanged(width, height)
        val id = data?.paintId
        val bitmap = if (id != null) BitmapFactory.decodeFile((source ?: ColorCacheUtils).capPath(id)) else null
        setTextures(GlUtil.createTexture(bitmap, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE))
        // The bitmap is recycled right after createTexture returns, so that call must not keep a
        // reference to it.
        bitmap?.recycle()
        bufferCreated = true
    }

    fun releaseFramebuffer() {
        deleteTargets()
        bufferCreated = false
    }
}
