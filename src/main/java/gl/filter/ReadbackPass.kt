/*
 * Draws into a 16-bit RGB offscreen target and copies the result through a pixel pack buffer into
 * memory, then saves it as a snapshot on a background coroutine. createProgram sizes the pixel
 * buffer from the output size. draw renders through the parent, and the parent's onEvent hook does
 * the readback while the target is still bound. onSnapshotSaved records the saved path and
 * announces the change. While enabled2 is false, program creation, resizing and drawing are all
 * skipped.
 */
package gl.filter

import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLES30
import com.melnelia.framework.jni.ColorJNI
import app.colorcache.ColorPathInfo
import app.colorcache.ColorType
import app.colorcache.Orientation
import app.color.render.ColorRenderManager
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import shader.GlUtil
import java.nio.ByteBuffer
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Reads pixel data from the GPU buffer and saves a snapshot.
 */
class ReadbackPass(callback: RenderListener) : FramebufferPass() {
    @JvmField var mapRequested = false
    @JvmField var pboId = 0
    @JvmField var pboSize = 0
    @JvmField var readPending = false
    @JvmField var flushPending = false
    @JvmField var sketchType = ColorType.Mono
    @JvmField var config: ColorPathInfo? = null
    @JvmField var orientation: Orientation = Orientation.Unknown
    @JvmField var label: String? = null
    @JvmField var skipFirst = true
    @JvmField var enabled2 = true
    @JvmField var maxWidth = 1024
    @JvmField var maxHeight = 1024
    @JvmField var active = false

    init {
        enabled = true
        srcBlendFactor = GLES20.GL_ONE
        // ONE with ONE_MINUS_SRC_ALPHA blends colours that are already multiplied by their alpha.
        dstBlendFactor = GLES20.GL_ONE_MINUS_SRC_ALPHA
        textureUnit = GLES20.GL_TEXTURE5
        // GL_RGB makes both the texture and the readback use 5_6_5, two bytes per pixel, which is
        // what pboSize assumes.
        pixelFormat = GLES20.GL_RGB
        
        // The parent's draw clears the target to this white, but only when ready is set.
        GlUtil.setColor(clearColor, Color.WHITE)
        listener = callback
        
        loadFragmentShader("render/cap_frag.glsl")
    }

    override fun setUniforms() {
        super.setUniforms()
        // Additional uniform for sketch type
        setInteger("sketchType", sketchType.value)
    }

    override fun createProgram() {
        if (!enabled2) return
        
        super.createProgram()
        
        // Ensure existing PBO is cleared
        if (pboId != 0) {
            val ids = intArrayOf(pboId)
            GLES20.glDeleteBuffers(1, ids, 0)
            pboId = 0
        }
        
        // Two bytes per pixel for 5_6_5: a 1024 × 1024 output needs 2,097,152 bytes.
        pboSize = outputWidth * outputHeight * 2
        
        val ids = IntArray(1)
        GLES20.glGenBuffers(1, ids, 0)
        pboId = ids[0]
        GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId)
        // Null data reserves the buffer without filling it; the readback in onEvent writes into
        // it.
        GLES20.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, pboSize, null, GLES30.GL_STATIC_READ)
        GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0)
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        if (!enabled2) return
        super.onOutputSizeChanged(width, height)
    }

    override fun onDestroy() {
        if (pboId != 0) {
            val ids = intArrayOf(pboId)
            GLES20.glDeleteBuffers(1, ids, 0)
            pboId = 0
        }
    }

    override fun draw() {
        if (!enabled2) return
        super.draw()
    }

    /**
     * Called by the parent's draw right after the quad is drawn, with this pass's framebuffer
     * still bound.
     */
    override fun onEvent() {
        if (pboId == 0) return
        
        System.currentTimeMillis()
        
        GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId)
        val format = pixelFormat
        val type = if (format == GLES20.GL_RGB) GLES20.GL_UNSIGNED_SHORT_5_6_5 else GLES20.GL_UNSIGNED_BYTE
        
        // Read into the bound pixel pack buffer
        ColorJNI.readGLPixels(0, 0, outputWidth, outputHeight, format, type)
        
        // The first call only issues the read and notifies the listener; from the second call on,
        // each read is mapped and handed to the saver.
        if (skipFirst) {
            skipFirst = false
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0)
            notifyListener()
        } else {
            readPending = false
            flushPending = false
            
            // Map PBO for reading
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId)
            // Mapping waits until the read issued above has finished; a null result leaves buffer
            // null, so nothing is saved.
            val mapped = GLES30.glMapBufferRange(
                GLES30.GL_PIXEL_PACK_BUFFER, 
                0, 
                pboSize, 
                GLES30.GL_MAP_READ_BIT
            ) as ByteBuffer?
            // The mapping ends with glUnmapBuffer, so the pixels are copied out first.
            val buffer = mapped?.let { ByteBuffer.allocate(pboSize).put(it).apply { rewind() } }
            GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER)
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0)
            
            System.currentTimeMillis()
            
            // A snapshot is written only when config and its path are both set; the copied buffer
            // goes to SaveBitmapTask together with this pass.
            if (buffer != null) config?.let { configInfo ->
                configInfo.path?.let { path ->
                    val task = SaveBitmapTask(this, path, buffer)
                    // Saving runs in a coroutine off the GL thread. Failures are dropped.
                    GlobalScope.launch(
                        EmptyCoroutineContext + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
                    ) { task.save() }
                }
            }
        }
    }

    /** A saved thumbnail changes what the galleries show for the picture. */
    fun onSnapshotSaved(path: String, realPath: String?) {
        // label takes realPath even when it is null; the progress event is posted only for a
        // non-null realPath and only while colorDetail is set.
        label = realPath
        if (realPath != null) {
            ColorRenderManager.colorDetail?.let { EventBus.getDefault().post(ColorProgressChangeEvent(it)) }
        }
    }
}
