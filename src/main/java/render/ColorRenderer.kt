/*
 * prepare runs on the GL thread once currentData and the view size are set. It decodes the region
 * and origin images, uploads them as textures, and sizes the highlight and fill framebuffers
 * before textureLayer and readbackPass get their texture ids. Other threads hand work over through
 * queueEvent, and requestRender wakes the thread for a frame. isPrepared is set last, and
 * mapToBitmap returns no point until then. zoomToRegion animates textureLayer's transform from the
 * UI thread.
 */
package render

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.RectF
import android.opengl.GLES20
import android.util.SparseArray
import androidx.core.content.ContextCompat
import app.colorcache.BackgroundStyle
import app.colorcache.ColorCacheUtils
import app.colorcache.ColorPathInfo
import callbacks.SurfaceCallback
import com.melnelia.color.view.ColorView
import fileio.FileUtils
import gl.filter.AnimatorStateListener
import gl.filter.CachePass
import gl.filter.ColorFillPass
import gl.filter.ColorTable
import gl.filter.ColorViewTask
import gl.filter.HighlightPass
import gl.filter.FinalRenderPass
import gl.filter.ReadbackPass
import gl.filter.RenderListener
import gl.filter.ZoomUpdateListener
import shader.GlUtil
import ui.MainHandler
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The passes that draw one picture in a ColorView: the selected group's highlight and the fills,
 * each into a framebuffer the size of the picture, then the picture itself (textureLayer, with its
 * number labels) into the view, and on request a thumbnail (readbackPass). GL work runs on the
 * view's render thread; taskQueue carries work there from other threads.
 */
class ColorRenderer(val context: Context, val view: ColorView) : RenderListener {
    val backgroundColor = FloatArray(4)
    val colorTable = ColorTable()
    val textureLayer = FinalRenderPass(colorTable)
    val fillLayer = ColorFillPass(colorTable)
    val highlightLayer = HighlightPass()
    val cacheLayer = CachePass()
    val readbackPass = ReadbackPass(this)
    /**
     * Every add is synchronized on the list itself, since LinkedList is not thread-safe and the
     * queue is filled from other threads.
     */
    val taskQueue = LinkedList<Runnable>()
    /**
     * Set only at the end of a successful prepare and never cleared in this class.
     */
    val isPrepared = AtomicBoolean(false)

    @Volatile var currentData: ColorPathInfo? = null
    @Volatile var pendingFrameCallback = false
    @Volatile var isTouching = false
    /** The fill framebuffer is rebuilt with a new surface, so the coloured regions are drawn again. */
    var restoreOnResize = true
    var shadowType = BackgroundStyle.MOSAIC_BLUE
    var frameListener: SurfaceCallback? = null
    var frameWidth = 0
    var frameHeight = 0
    var viewWidth = 0
    var viewHeight = 0
    /** The region image, for hit tests on the UI thread. */
    @Volatile var bitmap: Bitmap? = null
    /**
     * GL texture ids, 0 until created. Each is deleted before it is replaced, so a second prepare
     * or a shadow change does not keep the old texture.
     */
    private var regionTexture = 0
    private var originTexture = 0
    private var shadowTexture = 0

    var colorAnimListener: SurfaceCallback?
        get() = fillLayer.animationListener
        set(value) { fillLayer.animationListener = value }

    /**
     * Every pass reports to this renderer, whose onUpdate turns any pass's update into a
     * requestRender.
     */
    init {
        textureLayer.listener = this
        textureLayer.overlayPass.listener = this
        fillLayer.listener = this
        highlightLayer.listener = this
    }

    override fun onUpdate() = requestRender()

    /** Wakes the render thread for one frame without waiting for it. */
    fun requestRender() {
        val thread = view.glThread ?: return
        thread.idleTime = 0L
        // The flag is set and waiters are woken under the thread's own lock, so a thread waiting
        // on that lock sees renderPending when it wakes.
        synchronized(thread.lock) {
            thread.renderPending = true
            thread.lock.notifyAll()
        }
    }

    fun queueEvent(task: Runnable) {
        synchronized(taskQueue) { taskQueue.add(task) }
        requestRender()
    }

    /**
     * Loads the picture's images and sizes every pass (GL thread). Posts the region image to the
     * view, or reports a failure when an image cannot be read.
     */
    fun prepare() {
        val data = currentData ?: return
        val id = data.paintId ?: return
        if (viewWidth <= 0 || viewHeight <= 0) return
        val overlay = textureLayer.overlayPass
        // All passes are destroyed before the images are read. If a read then fails, they stay
        // destroyed and only the failure is posted.
        listOf(highlightLayer, fillLayer, readbackPass, textureLayer, overlay).forEach { it.destroy() }
        // The region image is read unscaled: its channels are group and index.
        val options = BitmapFactory.Options().apply { inScaled = false }
        val region = decode(ColorCacheUtils.regionPath(id), options)
        val origin = decode(ColorCacheUtils.originPath(id), null)
        if (region == null || origin == null) {
            view.post(ColorViewTask(this, 3))
            return
        }
        GlUtil.deleteTextures(intArrayOf(regionTexture, originTexture))
        // Nearest filtering keeps a sample from blending the group and index values of
        // neighbouring regions; the origin picture uses linear filtering and can be smoothed.
        regionTexture = GlUtil.createTexture(region, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE)
        originTexture = GlUtil.createTexture(origin, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        // Only the origin bitmap is recycled; the region bitmap is kept in bitmap.
        origin.recycle()
        bitmap = region
        view.post(ColorViewTask(this, 4))
        val width = region.width
        val height = region.height
        // Offscreen passes use the region image's size; only textureLayer is sized to the view.
        frameWidth = width
        frameHeight = height
        colorTable.regions = data.detailData?.colorInfoMap ?: SparseArray()
        colorTable.labels = data.labels

        highlightLayer.onOutputSizeChanged(width, height)
        // The shadow is applied after regionTexture is replaced, because applyShadow hands that
        // texture to highlightLayer.
        applyShadow()
        fillLayer.colorMode = data.colorKind
        fillLayer.ready = true
        fillLayer.onOutputSizeChanged(width, height)
        fillLayer.setTextures(regionTexture)

        textureLayer.sketchType = data.colorKind
        // The layer and its overlay share the content size and are reset to the same default zoom,
        // so they start aligned.
        for ((layer, transform) in listOf(textureLayer to textureLayer.transform, overlay to overlay.transform)) {
            layer.contentWidth = width
            layer.contentHeight = height
            transform.contentWidth = width.toFloat()
            transform.contentHeight = height.toFloat()
        }
        textureLayer.onOutputSizeChanged(viewWidth, viewHeight)
        textureLayer.transform.reset(textureLayer.zoomDefault)
        overlay.transform.reset(textureLayer.zoomDefault)
        textureLayer.setTextures(highlightLayer.textureId, fillLayer.textureId, originTexture)

        readbackPass.config = data
        readbackPass.sketchType = data.colorKind
        readbackPass.onOutputSizeChanged(readbackPass.maxWidth, readbackPass.maxHeight)
        readbackPass.setTextures(fillLayer.textureId, originTexture)
        isPrepared.set(true)
        requestRender()
    }

    private fun decode(path: String, options: BitmapFactory.Options?): Bitmap? =
        FileUtils.readBytes(path)?.let { BitmapFactory.decodeByteArray(it, 0, it.size, options) }

    fun refreshShadow() {
        // Texture work belongs on the GL thread, so the shadow change is queued. A new shadowType
        // takes effect only through this call or the next prepare.
        queueEvent { applyShadow() }
    }

    /** The shadow of the selected group: a repeated mosaic tile, or a flat colour. */
    private fun applyShadow() {
        val style = shadowType
        GlUtil.deleteTextures(intArrayOf(shadowTexture))
        shadowTexture = 0
        if (style == BackgroundStyle.MOSAIC_BLUE || style == BackgroundStyle.MOSAIC_GREY) {
            val tile = BitmapFactory.decodeResource(context.resources, style.resId)
            shadowTexture = GlUtil.createTexture(tile, GLES20.GL_LINEAR, GLES20.GL_REPEAT)
            if (tile != null) highlightLayer.tileSize = tile.width.toFloat()
            tile?.recycle()
            highlightLayer.useTexture = true
        } else {
            // For a flat style, resId is read as a colour resource; mosaic styles read it as a
            // drawable tile.
            GlUtil.setColor(highlightLayer.shadowColor, ContextCompat.getColor(context, style.resId))
            highlightLayer.useTexture = false
        }
        highlightLayer.setTextures(regionTexture, shadowTexture)
        highlightLayer.requestRender()
    }

    /** Draws the thumbnail into the readback buffer, which saves it (GL thread). */
    fun requestCapture() {
        queueEvent {
            if (!readbackPass.isInitialized) {
                readbackPass.onOutputSizeChanged(readbackPass.maxWidth, readbackPass.maxHeight)
            }
            readbackPass.draw()
        }
    }

    /**
     * Zooms so the region is at the view centre, large enough to tap (UI thread). False when the
     * region is unknown or nothing is prepared.
     */
    fun zoomToRegion(index: Int): Boolean {
        val region = colorTable.regions[index] ?: currentData?.detailData?.colorInfoMap?.get(index) ?: return false
        val layer = textureLayer
        val transform = layer.transform
        val fit = transform.fitScale
        // A non-positive fitScale stops here, which also keeps regionSize from being 0 in the
        // division below.
        if (fit <= 0f) return false
        val regionSize = maxOf(region.right - region.left, region.bottom - region.top, 1) * fit
        // Example: fit 1, a region 60 pixels wide and a 1080×1920 view give 1080 / 3 / 60 = 6,
        // which is then clamped between zoomDefault and zoomInLimit.
        val target = (minOf(transform.viewWidth, transform.viewHeight) / 3f / regionSize)
            .coerceIn(layer.zoomDefault, layer.zoomInLimit)
        // The y offset subtracts in the opposite order to x, so a positive value means the region
        // lies above the content centre.
        val centerX = (region.centerX - transform.contentWidth / 2f) * fit * target
        val centerY = (transform.contentHeight / 2f - region.centerY) * fit * target
        val scale = transform.currentScaleX()
        val translateX = transform.translateX()
        val translateY = transform.translateY()
        layer.isAnimating = true
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 348L
        animator.addUpdateListener(
            ZoomUpdateListener(
                scale, scale - target, scale, scale - target,
                translateX, translateX + centerX, translateY, translateY + centerY, layer
            )
        )
        animator.addListener(AnimatorStateListener(layer, 0))
        animator.start()
        // Any earlier post of zoomAnimator is removed. It then runs 448 ms from now, 100 ms after
        // the 348 ms animation ends.
        MainHandler.removeCallbacks(layer.zoomAnimator)
        MainHandler.postDelayed(348L + 100, layer.zoomAnimator)
        layer.requestRender()
        return true
    }

    companion object {
        /**
         * The picture pixel under a view point; (-1, -1) when the point is outside the picture by
         * more than a small margin or nothing is prepared.
         */
        @JvmStatic
        fun mapToBitmap(renderer: ColorRenderer, x: Float, y: Float): Point {
            val point = Point(-1, -1)
            val transform = renderer.textureLayer.transform
            if (!renderer.isPrepared.get()) return point
            val rect = RectF(transform.transformedRect)
            // The margin is 20 dp in pixels, e.g. 60 px at density 3.
            val margin = renderer.context.resources.displayMetrics.density * 20f
            rect.inset(-margin, -margin)
            if (rect.contains(x, y)) {
                val shown = transform.transformedRect
                // Example: shown.left 100, width 500, contentWidth 1000 and x 350 give 500. A
                // point inside the margin maps past the picture's edges, for instance to a
                // negative x.
                point.x = ((x - shown.left) / shown.width() * transform.contentWidth).toInt()
                point.y = ((y - shown.top) / shown.height() * transform.contentHeight).toInt()
            }
            return point
        }
    }
}
