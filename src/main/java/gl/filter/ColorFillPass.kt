/*
 * Turns queued colored-region rects into fill quads on the GPU and keeps them drawn while their
 * fill animation runs. addColorRects queues rects under a lock on pendingRects and requests a
 * frame. draw then converts everything queued into one FillBatch of per-vertex positions, texture
 * coordinates, group colors, fill colors and animation values, and lets the base pass draw. The
 * getAttribLocations override sets the time and mode uniforms and, when dataDirty is set, joins
 * all active batches into the attribute buffers. After each draw, finished batches are dropped,
 * and frames keep being requested until nothing is queued or active.
 */
package gl.filter

import android.graphics.Color
import android.opengl.GLES20
import app.colorcache.ColorPathInfo
import app.colorcache.ColorType
import app.colorcache.ColoredInfo
import callbacks.SurfaceCallback
import shader.GlUtil
import ui.MainHandler
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

class ColorFillPass(val colorMesh: ColorTable) :
    FramebufferPass() {

    var coloringData: ColorPathInfo? =
        null
    /**
     * Written by addColorRects and drained by draw, which may run on different threads, so both
     * lock on this list itself.
     */
    val pendingRects = ArrayList<PendingInfo>()
    private val activeBatches = ArrayList<FillBatch>()
    var colorMode = ColorType.Normal
    /**
     * Set whenever activeBatches gains or loses a batch. The next getAttribLocations rebuilds
     * every attribute buffer from the list and clears the flag.
     */
    private var dataDirty = false
    private var animAttribLocation = -1
    /**
     * Fill animation length in milliseconds. It is converted to seconds for the animTime uniform
     * and for batch expiry in draw, so 304 becomes 0.304 s.
     */
    var animDurationMillis = 304
    /** 组着色位置 */
    private var groupAttribLocation = -1
    /** 着色位置 */
    private var colorAttribLocation = -1
    /**
     * Seconds since the companion's startTime, refreshed on each getAttribLocations call.
     */
    private var elapsedSeconds = 0f
    var animationListener: SurfaceCallback? = null

    fun setAnimating(anime: Boolean) {
        if (anime) animationListener?.onAnimationStart() else animationListener?.onAnimationEnd()
    }

    override fun getAttribLocations() {
        super.getAttribLocations()
        elapsedSeconds = abs(System.currentTimeMillis() - startTime)/1000f
        // The colorType uniform is 1 when the mode label equals "normal" in any letter case, and 2
        // for every other mode.
        setInteger(
            "colorType",
            (if (colorMode.label.equals("normal",true)) 1 else 2)
        )
        val glGetUniformLocation =
            GLES20.glGetUniformLocation(
                programHandle,
                "animTime"
            )
        val animateTime = animDurationMillis / 1000f
        GLES20.glUniform1f(
            glGetUniformLocation,
            animateTime
        )
        GLES20.glUniform1f(
            GLES20.glGetUniformLocation(programHandle, "nowTime"),
            elapsedSeconds
        )
        // Rebuilds only after batches change, so unchanged frames reuse the existing buffers.
        if (dataDirty) {
            dataDirty = false
            val vertices = ArrayList<FloatArray>()
            val texturesV = ArrayList<FloatArray>()
            val regionColors = ArrayList<FloatArray>()
            val filledColors = ArrayList<FloatArray>()
            val animValues = ArrayList<FloatArray>()
            var vertexSum = 0
            activeBatches.forEach {
                vertexSum += it.vertexCount
                vertices.add(it.vertices)
                texturesV.add(it.textures)
                regionColors.add(it.regionColors)
                filledColors.add(it.filledColors)
                animValues.add(it.animValues)
            }
            // Arrays are joined in the same batch order for every buffer, so vertex n lines up
            // across positions, texture coordinates, colors and animation values.
            vertexBuffer = toFloatBuffer(vertices)
            textureBuffer = toFloatBuffer(texturesV)
            groupColorBuffer = toFloatBuffer(regionColors)
            colorBuffer = toFloatBuffer(filledColors)
            animValuesBuffer = toFloatBuffer(animValues)
            // Each rect writes four vertices in draw (8 position floats, four xy pairs), hence the
            // factor of 4.
            vertexCount = vertexSum * 4
        }
        groupAttribLocation = GLES20.glGetAttribLocation(programHandle, "aGroupColor")
        groupColorBuffer?.let {
            it.position(0)
            GLES20.glEnableVertexAttribArray(groupAttribLocation)
            // The stride of 16 bytes is four 4-byte floats, one RGBA-sized group per vertex,
            // matching the 16 floats each rect writes for its four vertices.
            GLES20.glVertexAttribPointer(groupAttribLocation, 4, GLES20.GL_FLOAT, false, 16, it)
        }
        colorAttribLocation = GLES20.glGetAttribLocation(programHandle, "aColorColor")
        colorBuffer?.let {
            it.position(0)
            GLES20.glEnableVertexAttribArray(colorAttribLocation)
            GLES20.glVertexAttribPointer(colorAttribLocation, 4, GLES20.GL_FLOAT, false, 16, it)
        }
        animAttribLocation = GLES20.glGetAttribLocation(programHandle, "aAnimValues")
        animValuesBuffer?.let {
            it.position(0)
            GLES20.glEnableVertexAttribArray(animAttribLocation)
            GLES20.glVertexAttribPointer(animAttribLocation, 4, GLES20.GL_FLOAT, false, 16, it)
        }
    }

    /** 初始化调用 */
    init {
        textureUnitBase = GLES20.GL_TEXTURE3
        ready = true
        textureUnit = GLES20.GL_TEXTURE2
        enabled = true
        // GL_ONE with ONE_MINUS_SRC_ALPHA blends the shader output as premultiplied alpha over the
        // target, which is cleared to transparent.
        srcBlendFactor = GLES20.GL_ONE
        dstBlendFactor = GLES20.GL_ONE_MINUS_SRC_ALPHA
        GlUtil.setColor(clearColor, Color.TRANSPARENT)
        loadVertexShader("render/color_vert.glsl")
        loadFragmentShader("render/color_frag.glsl")
    }

    override fun notifyListener() {
        // The flag must be set before the base notify so the frame it triggers actually processes
        // the queue and active batches.
        drawPending = true
        super.notifyListener()
    }

    override fun onDestroy() {
        ready = true
        drawPending = false
        colorBuffer?.clear()
        groupColorBuffer?.clear()
        animValuesBuffer?.clear()
    }

    private var drawPending = false
    override fun draw() {
        if (drawPending) {
            synchronized(pendingRects) {
                if (pendingRects.isNotEmpty()) {
                    var anime = 0
                    var time = -1f
                    val count = pendingRects.size
                    // Per rect: 4 vertices × 4 floats = 16 for the color and animation arrays, and
                    // 4 xy pairs = 8 for positions and texture coordinates.
                    val size = count * 16
                    val colors = FloatArray(size)
                    val color2 = FloatArray(size)
                    val size2 = count * 8
                    val texturesV = FloatArray(size2)
                    val textures = FloatArray(size2)
                    val animes = FloatArray(size)
                    pendingRects.forEachIndexed { i, pending ->
                        if (anime == 0 && !pending.anim) anime = 0 else anime = 1
                        val coloredInfo = pending.coloredInfo
                        // Throws if rects are queued before coloringData is set.
                        val paintInfo = coloringData!!
                        // Takes the first group whose color equals the rect's color. With no
                        // match, the red channel falls back to 0.
                        val group =
                            paintInfo.groupList().firstOrNull { it.color == coloredInfo.getColor() }
                        // 组号写入红色通道，区域索引拆分到绿、蓝通道
                        val red = group?.id ?: 0
                        // Index 300 gives green 1 and blue 44, so indices up to 65535 fit in two
                        // channels.
                        val green = coloredInfo.getIndex() / 256
                        val blue = coloredInfo.getIndex() % 256
                        val groupColor = Color.argb(255, red, green, blue)
                        val colorInfo = colorMesh.regions[coloredInfo.getIndex()]
                        // With no region at this index, the rect's slots stay zero, so all four of
                        // its positions collapse to the origin.
                        if (colorInfo != null) {
                            val bitmapW = outputWidth
                            val bitmapH = outputHeight
                            val w = coloredInfo.getXPos()
                            val h = coloredInfo.getYPos()
                            val padStart = i * 8
                            // Corners go in the order (left, bottom), (right, bottom), (left,
                            // top), (right, top), widened by half a pixel. With left 10 and width
                            // 101, u = 9.5 / 100 = 0.095.
                            texturesV[padStart] = (colorInfo.left - 0.5f) / (bitmapW - 1)
                            val u1 = padStart + 1
                            texturesV[u1] = (colorInfo.bottom + 0.5f) / (bitmapH - 1)
                            val u2 = padStart + 2
                            texturesV[u2] = (colorInfo.right + 0.5f) / (bitmapW - 1)
                            val u3 = padStart + 3
                            texturesV[u3] = (colorInfo.bottom + 0.5f) / (bitmapH - 1)
                            val u4 = padStart + 4
                            texturesV[u4] = (colorInfo.left - 0.5f) / (bitmapW - 1)
                            val v1 = padStart + 5
                            texturesV[v1] = (colorInfo.top - 0.5f) / (bitmapH - 1)
                            val v2 = padStart + 6
                            texturesV[v2] = (colorInfo.right + 0.5f) / (bitmapW - 1)
                            val v3 = padStart + 7
                            texturesV[v3] = (colorInfo.top - 0.5f) / (bitmapH - 1)
                            val scale = 2f
                            // The same coordinates are mapped from 0..1 to clip space -1..1, so
                            // 0.095 becomes -0.81 and the quad covers the region's pixels.
                            textures[padStart] = -1f + scale * ((colorInfo.left - 0.5f) / (bitmapW - 1))
                            textures[u1] = -1f + scale * ((colorInfo.bottom + 0.5f) / (bitmapH - 1))
                            textures[u2] = -1f + scale * ((colorInfo.right + 0.5f) / (bitmapW - 1))
                            textures[u3] = -1f + scale * ((colorInfo.bottom + 0.5f) / (bitmapH - 1))
                            textures[u4] = -1f + scale * ((colorInfo.left - 0.5f) / (bitmapW - 1))
                            textures[v1] = -1f + scale * ((colorInfo.top - 0.5f) / (bitmapH - 1))
                            textures[v2] = -1f + scale * ((colorInfo.right + 0.5f) / (bitmapW - 1))
                            textures[v3] = -1f + scale * ((colorInfo.top - 0.5f) / (bitmapH - 1))
                            val offset = i * 16
                            GlUtil.fillColor(colors, groupColor, offset)
                            GlUtil.fillColor(color2, coloredInfo.getColor(), offset)
                            // A positive tap position is used as the animation center; otherwise
                            // the region's own center is used. Both are normalized to 0..1.
                            val centerX =
                                (if (w > 0) (w / (outputWidth - 1.0f)) else (colorInfo.centerX / (outputWidth - 1.0f)))
                            val centerY =
                                (if (h > 0) (h / (outputHeight - 1.0f)) else (colorInfo.centerY / (outputHeight - 1.0f)))
                            // The region diagonal relative to the shorter output side. A 30×40
                            // region on a 500×1000 output gives 50 / 500 = 0.1.
                            val areaSize = hypot(
                                (colorInfo.right - colorInfo.left).toDouble(),
                                (colorInfo.bottom - colorInfo.top).toDouble()
                            ).toFloat() / min(
                                outputWidth,
                                outputHeight
                            )
                            // Animated rects carry the seconds since startTime; non-animated ones
                            // carry -1.
                            time =
                                if (pending.anim) abs(System.currentTimeMillis() - startTime) / 1000f else -1f
                            GlUtil.fillAnimValues(
                                centerX.toFloat(),
                                centerY.toFloat(),
                                areaSize,
                                time,
                                animes,
                                offset,
                            )
                        }
                    }

                    // One batch per draw holds every rect queued so far, with the time of the last
                    // rect that had a region.
                    activeBatches.add(
                        FillBatch(
                            count,
                            colors,
                            color2,
                            textures,
                            texturesV,
                            animes,
                            time
                        )
                    )
                    dataDirty = true
                    pendingRects.clear()
                }
            }
            // The base draw runs only when there is something to show.
            if (activeBatches.isNotEmpty()) super.draw()
            drawPending = false
            val iterator = activeBatches.iterator()
            while (iterator.hasNext()) {
                val batch = iterator.next()
                // Falls back to a fresh reading if getAttribLocations has not set the time yet.
                if (elapsedSeconds <= 0f) elapsedSeconds =
                    abs(System.currentTimeMillis() - startTime)/1000f
                val diff = abs(elapsedSeconds - batch.startSeconds)
                // A batch is removed when its startSeconds is not positive, or when it is at least
                // animDurationMillis old (0.304 s by default). Removal marks the buffers for a
                // rebuild.
                if (batch.startSeconds <= 0f || diff >= (animDurationMillis / 1000f)) {
                    dataDirty = true
                    iterator.remove()
                }
            }
            // Once nothing is queued or active, any posted batchListener is cancelled and the end
            // of the animation is signalled directly.
            if (!hasPendingWork()) {
                MainHandler.removeCallbacks(batchListener)
                setAnimating(false)
            }
        }
        // Requesting another frame while work remains is what keeps the animation advancing.
        if (hasPendingWork()) notifyListener()
    }

    /**
     * Queues every item with the same animation flag under the list lock, signals the animation
     * start, and requests a frame.
     */
    fun addColorRects(list: List<ColoredInfo>, anime: Boolean) {
        synchronized(pendingRects) {
            list.forEach {
                pendingRects.add(PendingInfo(it,anime))
            }
        }
        setAnimating(true)
        notifyListener()
    }

    fun hasPendingWork(): Boolean {
        return activeBatches.isNotEmpty() || pendingRects.isNotEmpty()
    }

    private var groupColorBuffer: FloatBuffer? = null
    private var colorBuffer: FloatBuffer? = null
    private var animValuesBuffer: FloatBuffer? = null

    override fun onEvent() {
        // Clears ready and turns off the three attribute arrays enabled in getAttribLocations.
        ready = false
        // 关闭着色位置
        GLES20.glDisableVertexAttribArray(colorAttribLocation)
        // 关闭组着色位置
        GLES20.glDisableVertexAttribArray(groupAttribLocation)
        // 关闭动画位置
        GLES20.glDisableVertexAttribArray(animAttribLocation)
    }

    /**
     * When run, signals the animation end only if nothing is queued or active. draw removes
     * pending posts of it once all work is done.
     */
    val batchListener = Runnable {
        if (!hasPendingWork()) {
            setAnimating(false)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        private fun toFloatBuffer(list: ArrayList<FloatArray>): FloatBuffer {
            var totalSize = 0
            list.forEach { totalSize += it.size }
            // A direct buffer in native byte order, holding the arrays back to back with the
            // position rewound to 0, as glVertexAttribPointer reads client-side data from the
            // current position.
            val byteBuffer = ByteBuffer.allocateDirect(totalSize * Float.SIZE_BYTES)
            byteBuffer.order(ByteOrder.nativeOrder())
            val floatBuffer = byteBuffer.asFloatBuffer()
            list.forEach { floatBuffer.put(it) }
            floatBuffer.position(0)
            return floatBuffer
        }

        /**
         * Set once, when the companion is initialized. All instances measure their times in
         * seconds from this same moment.
         */
        private val startTime: Long = System.currentTimeMillis()
    }

}
