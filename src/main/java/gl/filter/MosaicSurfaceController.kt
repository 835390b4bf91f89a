/*
 * Loads a picture's textures and wires them through a chain of GL passes, using shared color
 * tables. prepare() deletes the old textures, loads the outline, optional color and region
 * textures, and fills the tables with all colors and the colors still unfilled. It then feeds the
 * region texture into the background and overlay passes, hands their outputs to the final pass and
 * the preview, and sizes the transforms and markers. busyFlag blocks a repeat of prepare once the
 * setup succeeds. Load results reach the callback on the main thread through the handler.
 * requestRender wakes the GL thread of the texture view behind the callback, and regionAt maps a
 * screen point to a picture pixel.
 */
package gl.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.util.SparseArray

import androidx.core.content.ContextCompat
import androidx.core.util.putAll

import com.melnelia.color.view.GLTextureView

import app.display.Screen
import app.image.ColorTable
import app.model.BackgroundStyle
import app.model.ColorMode
import app.model.ColorType
import app.model.PictureInfo
import app.model.PicturePaths
import app.util.Utils
import gl.draw.DrawListener
import gl.texture.TextureLoader

import java.util.Arrays
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class MosaicSurfaceController(
    val context: Context,
    val callback: SurfaceCallback
) : RenderListener, DrawListener {
    @Volatile
    var released = false
    var loaded = false
    var bitmap: Bitmap? = null
    var regionTextureId = 0
    var colorTextureId = 0
    var listener: DrawListener? = null
    var imageHeight = 0
    var viewWidth = 0
    var currentItem: PictureInfo? = null
    var viewHeight = 0
    var outlineTextureId = 0
    var imageWidth = 0

    /**
     * Set to true only at the end of a successful prepare, after which prepare does nothing. The
     * failure returns that follow leave it false, so a later call can try again.
     */
    val busyFlag = AtomicBoolean(false)
    /**
     * Callbacks and listener events are posted here so they run on the main thread rather than on
     * the calling GL thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val pendingList = LinkedList<PendingInfo>()

    /**
     * Shared by FinalRenderPass and OverlayRenderer, so both see the same remaining colors.
     */
    val colorTables = ColorTable(6)
    val colorSchemeSet: FinalRenderPass = FinalRenderPass(colorTables).also {
        it.renderListener = this
        it.markerRenderer.renderListener = this
    }
    val overlayRenderer = OverlayRenderer(colorTables).also { it.renderListener = this; it.regionListener = this }
    val backgroundRenderer = BackgroundRenderer().also { it.renderListener = this }
    val previewRenderer = PreviewRenderer(this)
    /**
     * Every channel is set to 1, so the clear color is opaque white.
     */
    val clearColor = FloatArray(4)

    init {
        Arrays.fill(clearColor, 1f)
    }

    var enabled = true
    var visible = true
    var colorScheme = BackgroundStyle.MOSAIC_BLUE

    override fun onFrameChanged() {
        // While the preview animates, each frame change requests the next frame, so the animation
        // keeps running.
        if (previewRenderer.animating) {
            requestRender()
        }
        handler.post { listener?.onFrameChanged() }
    }

    fun applyColorScheme() {
        val a = backgroundRenderer
        // For ordinals 0 and 1 the loaded flag is reset and the texture load is queued to the GL
        // thread. For ordinals 2 and 3 a resource color is converted to floats. Any other ordinal
        // only triggers a render.
        when (colorScheme.ordinal) {
            0, 1 -> {
                val path = colorScheme.resId
                a.useTexture = true
                a.loaded.set(false)
                a.path = path
                a.queueEvent { a.loadPathTexture() }
            }
            2, 3 -> {
                val id = colorScheme.resId
                val color = ContextCompat.getColor(context, id)
                a.useTexture = false
                Utils.colorToFloats(a.color, color)
                a.invalidate()
            }
        }
        requestRender()
    }

    override fun onFrameFinished() {
        handler.post { listener?.onFrameFinished() }
    }

    fun prepare() {
        if (currentItem != null) {
            // Needs a current item, no completed setup and a view size above zero. Otherwise
            // nothing happens.
            if (!busyFlag.get() && viewWidth > 0 && viewHeight > 0) {
                val item = currentItem
                if (item != null) {
                    val name = item.name
                    TextureLoader.deleteTextures(outlineTextureId, regionTextureId, colorTextureId)
                    regionTextureId = 0
                    colorTextureId = 0
                    outlineTextureId = TextureLoader.loadTexture(PicturePaths.outlinePath(name!!))
                    if (outlineTextureId == 0) {
                        loaded = false
                        handler.post { callback.onLoadFailed() }
                    } else {
                        if (Utils.exists(PicturePaths.colorPath(name))) {
                            // A color texture is loaded only when its file exists and the item is
                            // colored by mode or by type. Without it the code below falls back to
                            // mono.
                            if (item.colorMode == ColorMode.Colored || item.colorType == ColorType.Colored) {
                                colorTextureId = TextureLoader.loadTexture(PicturePaths.colorPath(name), premultiplied = true)
                            }
                        }
                        val bitmap = Utils.decodeBitmap(PicturePaths.regionPath(name))
                        this.bitmap = bitmap
                        if (bitmap != null) {
                            imageWidth = bitmap.width
                            imageHeight = bitmap.height
                            // Nearest filtering keeps the sampled region texels from being blended
                            // with their neighbours.
                            regionTextureId = TextureLoader.createTexture(bitmap, 0, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, false)
                        }
                        if (regionTextureId == 0) {
                            loaded = false
                            handler.post { callback.onLoadFailed() }
                        } else {
                            // A null color info gives empty tables. Removing the indices already
                            // in the colored list leaves only the colors still to fill.
                            val colors = item.colorInfo?.colors ?: SparseArray()
                            val coloredList = item.coloredList()
                            colorTables.allColors.clear()
                            colorTables.allColors.putAll(colors)
                            colorTables.remainingColors.clear()
                            colorTables.remainingColors.putAll(colors)
                            // Colors already filled in are no longer pending
                            for (info in coloredList) {
                                colorTables.remainingColors.remove(info.index())
                            }
                            // This is posted to the main looper, so it runs after loaded has been
                            // set to true.
                            handler.post { callback.onLoadFinished() }
                            loaded = true
                        }
                    }
                }
                if (!loaded) {
                    return
                }
                val background = backgroundRenderer
                background.setSize(imageWidth, imageHeight)
                background.sourceTexture = regionTextureId
                val maskTexture = background.maskTexture
                // When the background has a mask texture, it is paired with the region texture.
                // Otherwise only the region texture is passed.
                if (maskTexture != 0) {
                    background.setTextures(regionTextureId, maskTexture)
                } else {
                    background.setTexture(regionTextureId)
                }
                val backgroundTexture = background.outputTexture
                if (backgroundTexture == 0) {
                    busyFlag.set(false)
                    handler.post { callback.onLoadFailed() }
                    return
                }
                val overlay = overlayRenderer
                overlay.setSize(imageWidth, imageHeight)
                if (colorTextureId != 0) {
                    overlay.setTextures(regionTextureId, colorTextureId)
                } else {
                    overlay.colorType = ColorType.Normal
                    overlay.setTexture(regionTextureId)
                }
                val overlayTexture = overlay.outputTexture
                if (overlayTexture <= 0) {
                    busyFlag.set(false)
                    handler.post { callback.onLoadFailed() }
                    return
                }
                val cs = colorSchemeSet
                if (colorTextureId == 0) {
                    cs.colorMode = ColorMode.Mono
                    previewRenderer.colorMode = ColorMode.Mono
                }
                cs.adjustView(viewWidth, viewHeight)
                cs.contentWidth = imageWidth
                cs.contentHeight = imageHeight
                val surfaceWidth = cs.surfaceWidth
                val surfaceHeight = cs.surfaceHeight
                val width = imageWidth.toFloat()
                val height = imageHeight.toFloat()
                // The ratio against the axis that limits the fit, plus 0.5. A 1000×2000 surface is
                // narrower than an 800×800 image, so the result is 800/1000 + 0.5 = 1.3.
                cs.fitScale = (if (surfaceWidth / surfaceHeight > width / height) height / surfaceHeight else width / surfaceWidth) + 0.5f
                val transform = cs.transform
                transform.imageWidth = width
                transform.imageHeight = height
                transform.apply()
                transform.reset()
                val marker = cs.markerRenderer
                if (marker.enabled) {
                    marker.contentWidth = imageWidth
                    marker.contentHeight = imageHeight
                    val markerTransform = marker.transform
                    markerTransform.imageWidth = width
                    markerTransform.imageHeight = height
                    markerTransform.apply()
                    markerTransform.reset()
                    // Surface pixels per image pixel when the picture fits the surface's shorter side.
                    val scale = Math.min(marker.surfaceWidth, marker.surfaceHeight).toFloat() / Math.max(imageWidth, imageHeight)
                    // The marker size is 16 dp rounded to pixels and then converted to image
                    // pixels. At density 3 that is 48 px. With a 1080×1920 surface and an
                    // 800-pixel longest image side, the scale is 1.35 and markerScale is about
                    // 35.6.
                    marker.markerScale = (Screen.density * 16f + 0.5f).toInt() / scale
                }
                if (colorTextureId != 0) {
                    cs.setTextures(backgroundTexture, overlayTexture, outlineTextureId, colorTextureId)
                    previewRenderer.setTextures(overlayTexture, outlineTextureId, colorTextureId)
                } else {
                    cs.setMonoTextures(backgroundTexture, overlayTexture, outlineTextureId)
                    previewRenderer.setMonoTextures(overlayTexture, outlineTextureId)
                }
                busyFlag.set(true)
            }
        }
    }

    fun requestRender() {
        // The callback must be a GLTextureView, or the cast throws. A null GL thread means nothing
        // is requested.
        val glThread = (callback as GLTextureView).glThread
        if (glThread != null) {
            glThread.pendingDelay = 0L
            // The flag is set under the thread's lock and notifyAll is called, which wakes a GL
            // thread waiting on that lock. Setting pendingDelay to 0 asks for the frame without
            // delay.
            synchronized(glThread.lock) {
                glThread.requestRender = true
                (glThread.lock as Object).notifyAll()
            }
        }
    }

    companion object {
        @JvmStatic
        fun regionAt(controller: MosaicSurfaceController, x: Float, y: Float): Point {
            val cs = controller.colorSchemeSet
            // Stays (-1, -1) when the pass is not prepared or the point falls outside the enlarged
            // picture bounds.
            val p = Point(-1, -1)
            if (cs.prepared) {
                val dw = cs.transform.bounds
                val rect = RectF(dw)
                // Accept touches slightly outside the picture
                val dx = -(Screen.density * 20f + 0.5f).toInt().toFloat()
                // A negative inset grows the rectangle by 20 dp on every side.
                rect.inset(dx, dx)
                if (rect.contains(x, y)) {
                    // With bounds left 100, width 500, contentWidth 250 and x = 350, the column is
                    // 125.5, truncated to 125. A point at x = 90 gives -4, which the clamp below
                    // turns into 0.
                    p.x = ((x - dw.left) / dw.width() * cs.contentWidth + 0.5f).toInt()
                    val row = ((y - dw.top) / dw.height() * cs.contentHeight + 0.5f).toInt()
                    p.y = row
                    val column = p.x
                    if (column < 0) p.x = 0
                    else if (column >= cs.contentWidth) p.x = cs.contentWidth - 1
                    if (row < 0) p.y = 0
                    else if (row >= cs.contentHeight) p.y = cs.contentHeight - 1
                }
            }
            return p
        }
    }
}
