/*
 * Base for an OpenGL ES 2.0 pass that owns one shader program, fixed quad and texture-coordinate
 * buffers, and input textures bound to consecutive texture units from textureUnitBase.
 * onOutputSizeChanged records the size and relinks from vertexShader and fragmentShader, so shader
 * sources loaded beforehand take effect there. Work posted from other threads with runOnDraw or
 * queueEvent waits in runOnDrawQueue until runPendingOnDraw drains it on the GL thread, and
 * destroy releases textures and program before running the onDestroy hook.
 */
package gl.filter

import android.opengl.GLES20
import shader.GlUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.LinkedList

/**
 * Smallest common denominator minimal implementation of a filter (OpenGL)
 * Provides a basic pipeline
 */
abstract class GlFilter(flipY: Boolean) {

    /**
     * Set true by onOutputSizeChanged even when linking fails, so a usable program also needs
     * programHandle above 0.
     */
    var isInitialized: Boolean = false

    var srcBlendFactor: Int = GLES20.GL_SRC_ALPHA
    var dstBlendFactor: Int = GLES20.GL_ONE_MINUS_SRC_ALPHA

    /**
     * 0 means no program: before the first link, after a failed link and after destroy.
     */
    var programHandle: Int = 0


    var positionLocation: Int = -1
    var textureCoordLocation: Int = -1

    var outputWidth: Int = 0
    var outputHeight: Int = 0

    var vertexShader: String =
        DEFAULT_VERTEX_SHADER
    var fragmentShader: String =
        DEFAULT_FRAGMENT_SHADER

    val minFilter = GLES20.GL_LINEAR
    val magFilter = GLES20.GL_LINEAR

    val wrapMode =
        GLES20.GL_CLAMP_TO_EDGE

    // 第一个纹理所用的纹理单元
    var textureUnitBase = GLES20.GL_TEXTURE3

    var enabled: Boolean = false

    val clearColor = FloatArray(4)

    var ready: Boolean = true

    /**
     * Direct buffers in native byte order, as GL reads them; 4 * 8 bytes gives room for eight
     * floats each.
     */
    var vertexBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer()
    var textureBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer()

    /**
     * Null means no inputs; bindTextures and unbindTextures then do nothing.
     */
    var textureIds: IntArray? = null

    var listener: RenderListener? = null

    // 等待在 GL 线程上执行的任务
    val runOnDrawQueue = LinkedList<Runnable>()

    init {
        this.vertexBuffer.put(GlUtil.FULL_QUAD).position(0)
        val textureCords = GlUtil.textureCoords(flipY)
        textureBuffer.put(textureCords).position(0)
    }

    open fun onDestroy() {
    }

    /**
     * The onDestroy hook runs before programHandle is zeroed, so subclasses still see the old
     * handle value.
     */
    fun destroy() {
        this.isInitialized = false
        deleteTextures()
        if (this.programHandle > 0) {
            GLES20.glDeleteProgram(this.programHandle)
        }
        onDestroy()

        this.programHandle = 0
    }

    open fun onEvent() {

    }

    fun bindTextures() {
        //  注意偏移值
        textureIds?.apply {
            var index = 0
            // Example: with textureUnitBase GL_TEXTURE3 the offset is 3, so textureIds[0] lands on
            // unit 3 as uniform uTex and textureIds[1] on unit 4 as uTex1.
            val offset = textureUnitBase - GLES20.GL_TEXTURE0
            var handle = -1
            var target: Int
            forEach {
                target = index + offset // 要操作(激活)的纹理单元 取值 0-n
                // A sampler missing from the program gives -1, and glUniform1i on -1 is ignored,
                // so extra textures are bound but unused.
                handle = if (index == 0) GLES20.glGetUniformLocation(programHandle, "uTex")
                else GLES20.glGetUniformLocation(programHandle, "uTex$index")

                // target 先切换作用的 texture unit
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + target) // 激活指定纹理单元
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, it) // 将已有的环境纹理转移给激活的纹理单元
                GLES20.glUniform1i(handle, target) // 指定 sampler2D 使用纹理单元上的纹理
                index++
            }
        }
    }

    fun unbindTextures() {
        textureIds?.apply {
            val value = textureUnitBase
            var target = 0
            forEach {
                GLES20.glActiveTexture(value + target) // 激活指定纹理单元
                GLES20.glBindTexture(
                    GLES20.GL_TEXTURE_2D,
                    0
                )
                target++
            }
        }
    }

    open fun onOutputSizeChanged(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height

        // Relinks on every size change, so sources set by loadVertexShader or loadFragmentShader
        // are picked up here.
        if (this.programHandle > 0) {
            GLES20.glDeleteProgram(this.programHandle)
        }
        createProgram()
        isInitialized = true
    }

    /**
     * Each task is polled under the lock but run outside it, so a task may queue more tasks
     * without blocking; those run in this same drain.
     */
    fun runPendingOnDraw() {
        while (true) {
            val running: Runnable?
            synchronized(this.runOnDrawQueue) {
                running = this.runOnDrawQueue.poll()
            }

            if (running != null) {
                running.run()
            } else {
                return
            }
        }
    }

    fun runOnDraw(event: Runnable) {
        synchronized(this.runOnDrawQueue) { this.runOnDrawQueue.addLast(event) }
    }

    // 链接失败时 programHandle 为 0
    open fun createProgram() {
        // A zero handle from either shader load skips linking and leaves programHandle 0.
        val vertexShaderHandle = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        var program = 0
        if (vertexShaderHandle != 0) {
            val fragmentShaderHandle = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
            if (fragmentShaderHandle != 0) {
                val handle = GLES20.glCreateProgram()
                GlUtil.checkGlError("glCreateProgram")
                GLES20.glAttachShader(handle, vertexShaderHandle)
                GlUtil.checkGlError("glAttachShader vertexShader")
                GLES20.glAttachShader(handle, fragmentShaderHandle)
                GlUtil.checkGlError("glAttachShader fragShader")
                GLES20.glLinkProgram(handle)
                GlUtil.checkGlError("glLinkProgram")
                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, linkStatus, 0)
                // Shaders are deleted on both paths; attached ones are only flagged and go with
                // the program.
                if (linkStatus[0] <= 0) {
                    GLES20.glDeleteShader(vertexShaderHandle)
                    GLES20.glDeleteShader(fragmentShaderHandle)
                } else {
                    GLES20.glDeleteShader(vertexShaderHandle)
                    GLES20.glDeleteShader(fragmentShaderHandle)
                    program = handle
                }
            }
        }
        this.programHandle = program
    }


    open fun deleteTextures() {
        textureIds?.apply {
            // Passes a copy, then drops the array so later bind calls see no textures.
            GlUtil.deleteTextures(this.copyOf())
        }
        textureIds = null
    }

    open fun getAttribLocations() {
        positionLocation = GLES20.glGetAttribLocation(this.programHandle, "aPos")
        textureCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "aTexCoord")
    }

    open fun notifyListener() {
        listener?.onUpdate()
    }

    fun requestRender() = notifyListener()

    fun queueEvent(event: Runnable) = runOnDraw(event)

    fun release() = destroy()

    open fun setUniforms() {
        getAttribLocations()
    }

    fun setInteger(name: String, value: Int) {
        // Looked up on every call; a name absent from the program gives -1, which GL ignores.
        val location = GLES20.glGetUniformLocation(programHandle, name)
        GLES20.glUniform1i(location, value)
    }

    fun setTextures(vararg textureArray: Int) {
        // An empty call keeps the previous textures; otherwise the ids are copied so later changes
        // to the caller's array do not reach this filter.
        if (textureArray.isNotEmpty()) {
            this.textureIds = IntArray(textureArray.size)
            System.arraycopy(textureArray, 0, textureIds!!, 0, textureArray.size)
        }
    }

    fun loadFragmentShader(path: String) {
        // Throws IllegalArgumentException when the shader cannot be read; the new source takes
        // effect at the next createProgram.
        this.fragmentShader =
            requireNotNull(GlUtil.readShader(path)) { "load shader error can not null" }
    }

    fun loadVertexShader(path: String) {
        this.vertexShader = requireNotNull(GlUtil.readShader(path)) { "load shader error can not null" }
    }

    companion object {
        val DEFAULT_VERTEX_SHADER: String by lazy { "${GlUtil.vertexShaderSource}\u0000" }
        val DEFAULT_FRAGMENT_SHADER: String by lazy { "${GlUtil.fragmentShaderSource}\u0000" }
    }
}
