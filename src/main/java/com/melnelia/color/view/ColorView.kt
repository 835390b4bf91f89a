/*
 * Shows a coloring picture on a GL texture view, turns touches into pan, pinch-zoom and
 * tap-to-fill actions, and draws each frame as a stack of layers. onTouchEvent keeps its gesture
 * state in a GestureState object and moves the renderer's texture layer on drag or pinch. On a
 * single tap it maps the point into the bitmap, picks a region color, records it in the session
 * that ColorRenderManager holds, and queues the fill on the fill layer. onDrawFrame runs on the GL
 * thread: it prepares the renderer when needed, drains the renderer's task queue, then draws the
 * cache, highlight, fill and texture layers and finally the number labels. Replay goes through
 * loadNextPage, which feeds colored records in batches and reposts itself through animationTask
 * until the last record is reached.
 */
package com.melnelia.color.view

import analytics.tracking.AnalyticsLogger
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.opengl.GLES20
import app.frame.GLRenderThread
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import app.color.render.CaptureHolder
import app.color.tasks.saveAttributeBlock
import callbacks.SurfaceCallback
import app.colorcache.BackgroundStyle
import app.colorcache.ColorCacheUtils
import app.colorcache.ColorPathInfo
import app.colorcache.ColoredInfo
import app.colorcache.NumberLabel
import com.melnelia.color.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import events.ViewEventListener
import fileio.FileUtils
import gesture.GestureState
import gesture.GestureListener
import gift.GiftState
import config.RemoteConfig
import glview.ColorAnimListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.MainHandler
import mathutil.FloatUtils
import app.paint.CaptureTask
import app.paint.ClickColor
import app.paint.ColorDataKey
import app.paint.ColorDetailViewModel
import app.paint.CompletedColorGroup
import app.paint.ShowGift
import app.paint.colorFinish
import pick.ColorPicker
import gl.filter.AnimationUpdater
import gl.filter.AnimatorStateListener
import gl.filter.ColorViewTask
import gl.filter.FloatPoint
import gl.filter.PendingInfo
import gl.filter.ZoomUpdateListener
import ixdanor.TaskRunnable
import render.ColorRenderer
import shader.GlUtil
import app.color.render.ColorRenderManager
import java.nio.Buffer
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Acts as its own gesture listener. The touch code casts the detector's listener back to
 * ColorView, so the detector built in the constructor must keep pointing at a ColorView.
 */
class ColorView : GLTextureView, GestureListener {
    
    /**
     * Receives onZoomChanged after each pinch step. A tap only records a fill while this is
     * non-null.
     */
    var listener: ViewEventListener? = null
    val renderer: ColorRenderer

    /**
     * Starts at 4987 in the constructor; setReplayTotalDuration raises anything under 1000 to
     * 1000.
     */
    @JvmField var replayTotalDuration: Int
    var replayListener: ViewEventListener? = null
    /**
     * Integer percent of replay records handed out so far, updated at the end of each loadNextPage
     * call.
     */
    var replayPercent: Int = 0
    /**
     * Data read by tap handling for its colored regions and default group, and by loadNextPage for
     * the replay records.
     */
    var coloringData: ColorPathInfo? = null

    /**
     * Source of the region colors picked on tap; taps are ignored while this is null.
     */
    @JvmField var bitmap: Bitmap? = null
    /**
     * Index of the last replay record given to the fill layer; loadNextPage starts its next batch
     * here.
     */
    var currentIndex: Int = 0
    /**
     * Each replay batch takes up to preloadCount + 1 records, so the default 10 gives batches of
     * 11.
     */
    var preloadCount: Int
    
    /**
     * Set once loadNextPage has reached the last record or finishColor is called; while false,
     * loadNextPage reposts animationTask.
     */
    var reachedEnd: Boolean = false
    /**
     * Group passed to ColorPicker when a tap picks a color; setCurColorGroup also maps it onto the
     * highlight layer.
     */
    private var curColorGroup = DEFAULT_INDEX
    
    private val gestureDetector: GestureState
    /**
     * When false, onTouchEvent hands every event to the superclass and skips the gesture code, the
     * touch flags and the GL thread wake-up.
     */
    private var gestureEnabled: Boolean = true

    /**
     * Posted on MainHandler by loadNextPage and removed by finishColor, so at most one replay step
     * is pending at a time.
     */
    val animationTask = TaskRunnable(this, 5)

    /**
     * Sets replay defaults, builds the gesture detector and the renderer, and switches to
     * on-demand rendering. The GL thread sleep time is 15 on Android P and later, else 10.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.preloadCount = 10
        this.replayTotalDuration = 4987
        this.isClickable = true
        
        this.gestureDetector = GestureState(context).apply {
            listener = this@ColorView
        }
        
        // The resource color goes into both the renderer's background and the texture layer's
        // clear color, so both clears in onDrawFrame paint the same color.
        renderer = ColorRenderer(context, this).apply {
            val bgColor = ContextCompat.getColor(this@ColorView.context, R.color.color_view_background_color)
            GlUtil.setColor(backgroundColor, bgColor)
            GlUtil.setColor(textureLayer.clearColor, bgColor)
            
            requestRender()
        }
        // Frames are drawn only on request. onTouchEvent also wakes the GL thread directly for
        // each event.
        renderMode = GLRenderThread.RENDERMODE_WHEN_DIRTY
        setThreadSleepTime(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 15 else 10)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Does its work only when the data differs from the renderer's current data (by equals) or the
     * renderer is not yet prepared; otherwise it only stores the field. Clearing isPrepared makes
     * the next onDrawFrame call prepare(). pendingFrameCallback makes the first fully drawn frame
     * post a ColorViewTask.
     */
    fun setColoringData(coloringData: ColorPathInfo, center: Boolean) {
        this.coloringData = coloringData
        renderer.run {
            if (coloringData != currentData || !isPrepared.get()) {
                pendingFrameCallback = true
                currentData = coloringData
                cacheLayer.data = coloringData
                fillLayer.also {
                    it.coloringData = coloringData
                    // With center set, the records already colored are added to the fill layer at
                    // once, with the same false flag onSurfaceChanged uses; replay batches pass
                    // true instead.
                    if (center) {
                        it.addColorRects(coloringData.coloredList(), false)
                    }
                }
                textureLayer.also {
                    // The overlay pass shares the label collection from the data, and a tap-fill
                    // later removes the filled region's label from the fill layer's mesh on the GL
                    // thread.
                    it.overlayPass.colorMesh.labels = coloringData.labels
                    it.requestRender()
                }
                refreshShadow()
                isPrepared.set(false)
                requestRender()
            }
        }
    }

    fun setColorAnimListener(listener: SurfaceCallback?) {
        renderer.colorAnimListener = listener
    }

    /**
     * Does nothing when the group is unchanged. Otherwise the highlight level is the group divided
     * by 255: group 51 gives 0.2 and group 255 gives 1.0.
     */
    fun setCurColorGroup(group: Int) {
        if (group != curColorGroup) {
            curColorGroup = group
            renderer.highlightLayer.let { filter ->
                filter.groupLevel = group / 255f
                filter.requestRender()
            }
            renderer.requestRender()
        }
    }

    /**
     * Stores the style and rebuilds the shadow right away, since the renderer has no other trigger
     * here.
     */
    fun setShadowType(type: BackgroundStyle) {
        renderer.also {
            it.shadowType = type
            it.refreshShadow()
        }
    }

    /**
     * Writes the same color to both clear arrays, so the full-frame clear and the texture layer's
     * own clear (when clearBeforeDraw is set) match.
     */
    fun setRenderBackgroundColor(color: Int) {
        with(renderer) {
            GlUtil.setColor(backgroundColor, color)
            GlUtil.setColor(textureLayer.clearColor, color)
            requestRender()
        }
    }

    /**
     * Scales about the view center, then writes back the X and Y translations read before the
     * scale, so only the scale changes. The overlay pass gets the same scale and translation so
     * the number labels stay aligned with the picture.
     */
    fun setScale(scale: Float) {
        val scaler = renderer.textureLayer

        val currentRect = scaler.transform.translateX()
        val matrix = scaler.transform.translateY()
        scaler.transform.postScale(scale, scale, scaler.viewWidth / 2f, scaler.viewHeight / 2f, true)
        scaler.transform.setTranslate(currentRect, matrix)

        scaler.overlayPass.transform.postScale(scale, scale, scaler.viewWidth / 2f, scaler.viewHeight / 2f, true)
        scaler.overlayPass.transform.setTranslate(currentRect, matrix)

        scaler.updateSmoothLine()
        scaler.requestRender()
    }

    fun setEnableGesture(enable: Boolean) {
        gestureEnabled = enable
    }

    /**
     * Handles a gesture in two passes. The first runs the pan, pinch, long-press and tap logic on
     * the detector's state. The second tracks the touching flag and bounces the picture back
     * inside the view after a release. Events are always consumed while gestures are on.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!gestureEnabled) return super.onTouchEvent(event)

        val detector = gestureDetector
        // message 995 is the detector's pending long press
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val pointerCount = event.pointerCount
                // Yields false when no pointer went down in this gesture or the move is still
                // under its threshold. A true result cancels the pending long press, so any real
                // drag or pinch rules it out.
                val handled = run move@{
                    if (detector.maxPointerCount <= 0) return@move false
                    val lastPoint = detector.lastPoint
                    // With two or more fingers only the first two count: their distance drives the
                    // zoom and their midpoint is the zoom focus.
                    if (pointerCount >= 2) {
                        val x0 = event.getX(0)
                        val x1 = event.getX(1)
                        val y0 = event.getY(0)
                        val y1 = event.getY(1)
                        val dx = x0 - x1
                        val dy = y0 - y1
                        val distance = sqrt(dy * dy + dx * dx)
                        val focusX = (x0 + x1) / 2f
                        val focusY = (y0 + y1) / 2f
                        // A pinch starts only once the midpoint has moved more than 5 px from the
                        // down point or the finger distance has changed by more than 5 px. Fingers
                        // going from 200 to 203 px apart with the midpoint moving 2 px are
                        // ignored.
                        if (!detector.isScaling) {
                            val moveX = lastPoint.x - focusX
                            val moveY = lastPoint.y - focusY
                            if (!(sqrt(moveY * moveY + moveX * moveX) > 5f)
                                && !(abs(distance - detector.lastDistance) > 5f)
                            ) {
                                return@move false
                            }
                        }
                        detector.isScaling = true
                        detector.isMoving = true
                        // The ratio to the previous move's distance is applied on each step. Going
                        // from 200 to 300 px apart zooms by 1.5, and storing the new distance
                        // afterwards keeps each later step relative.
                        val scale = distance / detector.lastDistance
                        val gestureListener = detector.listener
                        if (gestureListener != null) {
                            val view = gestureListener as ColorView
                            val layer = view.renderer.textureLayer
                            // Applies the zoom at once when the layer is ready; otherwise it
                            // queues the zoom on the layer's GL event queue.
                            if (layer.isReady) {
                                // The focus Y is flipped to a bottom-up origin: focusY 100 in a
                                // 1000 px tall layer becomes 899.
                                layer.zoomAt(scale, scale, focusX, layer.viewHeight - focusY - 1)
                            } else {
                                layer.queueEvent {
                                    layer.zoomAt(scale, scale, focusX, layer.viewHeight - focusY - 1)
                                }
                            }
                            layer.requestRender()
                            val rect = view.renderer.textureLayer.transform.transformedRect
                            // The picture counts as zoomed in only when its transformed rect is
                            // both wider and taller than the view.
                            if (rect.width() > view.width && rect.height() > view.height) {
                                view.listener?.onZoomChanged(true)
                            } else {
                                view.listener?.onZoomChanged(false)
                            }
                        }
                        detector.lastDistance = distance
                    } else {
                        val x = event.x
                        val y = event.y
                        val dx = lastPoint.x - x
                        val dy = lastPoint.y - y
                        // A single-finger pan starts only after the finger moves past the touch
                        // slop on either axis. Once moving, every move scrolls.
                        if (!detector.isMoving) {
                            val slop = detector.touchSlop
                            if (!(abs(dx) > slop) && !(abs(dy) > slop)) {
                                return@move false
                            }
                        }
                        detector.isMoving = true
                        val gestureListener = detector.listener
                        if (gestureListener != null) {
                            val layer = (gestureListener as ColorView).renderer.textureLayer
                            if (layer.isReady) {
                                // Scrolls by the last point minus the current point, and the last
                                // point then moves to the current one, so each step scrolls by the
                                // distance moved since the previous event.
                                layer.scroll(dx, dy)
                            } else {
                                layer.queueEvent { layer.scroll(dx, dy) }
                            }
                            layer.requestRender()
                        }
                        lastPoint.set(x, y)
                    }
                    true
                }
                if (handled) {
                    detector.handler.removeMessages(995)
                }
            }

            // 261 and 262 are the down and up of the second pointer
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, 261 -> {
                // maxPointerCount keeps the most fingers seen in this gesture until the last
                // finger lifts. A first finger stores its point, clears the long-press flag and
                // posts the long-press message after 602 ms. A second finger stores the distance
                // and midpoint and cancels that message. Action values for pointers past the
                // second carry a different index and match neither branch.
                val pointerCount = event.pointerCount
                detector.maxPointerCount = Math.max(detector.maxPointerCount, pointerCount)
                val lastPoint = detector.lastPoint
                if (pointerCount >= 2) {
                    val x0 = event.getX(0)
                    val x1 = event.getX(1)
                    val y0 = event.getY(0)
                    val y1 = event.getY(1)
                    val dx = x0 - x1
                    val dy = y0 - y1
                    detector.lastDistance = sqrt(dy * dy + dx * dx)
                    lastPoint.set((x0 + x1) / 2f, (y0 + y1) / 2f)
                    detector.handler.removeMessages(995)
                } else {
                    lastPoint.set(event.x, event.y)
                    detector.isLongPressed = false
                    detector.handler.sendEmptyMessageDelayed(995, 602L)
                }
            }

            // pointerCount still includes the finger that is lifting. Under 3 means at most one
            // finger stays, so scaling stops; under 2 means the last finger has lifted, so moving
            // stops and the gesture resets.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, 262 -> {
                val pointerCount = event.pointerCount
                detector.handler.removeMessages(995)
                if (detector.maxPointerCount > 0 && (detector.isScaling || detector.isMoving)) {
                    // When one of two pinching fingers lifts, the last point jumps to the finger
                    // that stays. If pointer 1 lifts, pointer 0 is kept, so a following one-finger
                    // pan does not jump.
                    if (detector.isScaling && pointerCount == 2) {
                        detector.isMoving = true
                        if (event.actionIndex == 1) {
                            detector.lastPoint.set(event.getX(0), event.getY(0))
                        } else {
                            detector.lastPoint.set(event.getX(1), event.getY(1))
                        }
                    }
                    if (pointerCount < 3) {
                        detector.isScaling = false
                    }
                    if (pointerCount < 2) {
                        detector.isMoving = false
                        detector.maxPointerCount = 0
                    }
                } else if (pointerCount == 1) {
                    detector.maxPointerCount = 0
                    if (!detector.isLongPressed && !detector.isMoving) {
                        val gestureListener = detector.listener
                        if (gestureListener != null) {
                            val x = event.x
                            val y = event.y
                            val view = gestureListener as ColorView
                            if (view.bitmap != null) {
                                // Maps the view point into bitmap space; a negative coordinate
                                // means the tap fell outside the picture, and nothing happens.
                                val point = ColorRenderer.mapToBitmap(view.renderer, x, y)
                                if (point.x >= 0 && point.y >= 0) {
                                    // Colors of the default group, used by ColorPicker both to
                                    // judge the tapped pixel and in the nearby search.
                                    val filledList = view.coloringData?.defaultGroup?.colors?.toList() ?: emptyList()
                                    var bitmapX = point.x
                                    var bitmapY = point.y
                                    val group = view.curColorGroup
                                    val scale = view.renderer.textureLayer.transform.currentScaleX()
                                    val bitmap = view.bitmap
                                    val color = if (bitmap != null) {
                                        // Scales below 1 count as 1, so the radius never grows
                                        // past 51.
                                        val minScale = if (scale < 1f) 1f else scale
                                        val bitmapWidth = bitmap.width
                                        val bitmapHeight = bitmap.height
                                        // the search radius shrinks as the picture is zoomed in
                                        val radius = (51 - 30 * ((minScale - 1) / 14.056f)).toInt()
                                        // The radius comes out as 51 at scale 1, 36 at about 8.03
                                        // and 21 at about 15.06. A point at or past the right or
                                        // bottom edge is pulled back by the radius: x equal to the
                                        // width with radius 51 becomes width - 51.
                                        if (bitmapX < 0) {
                                            bitmapX += radius
                                        } else if (bitmapX >= bitmapWidth) {
                                            bitmapX -= radius
                                        }
                                        if (bitmapY < 0) {
                                            bitmapY += radius
                                        } else if (bitmapY >= bitmapHeight) {
                                            bitmapY -= radius
                                        }
                                        if (ColorPicker.isInBounds(bitmap, bitmapX, bitmapY)) {
                                            System.currentTimeMillis()
                                            // The pixel under the tap is used when it is non-zero
                                            // and paintable. Otherwise a search from distance 1 up
                                            // to the radius looks for a nearby paintable color.
                                            var picked = ColorPicker.colorAt(bitmap, bitmapX, bitmapY, group)
                                            if (picked == 0 || !ColorPicker.isPaintable(picked, filledList)) {
                                                picked = ColorPicker.findNearbyColor(
                                                    bitmapX, bitmapY, group, bitmap, 1, radius, filledList
                                                )
                                                System.currentTimeMillis()
                                            }
                                            picked
                                        } else {
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    // A zero color means no region was found and the tap ends
                                    // here.
                                    if (color != 0) {
                                        val viewData = view.coloringData
                                        if (viewData != null) {
                                            val regionIndex = ColorPicker.regionIndex(color)
                                            // Only a region not already colored goes on, and only
                                            // while a listener is attached, so a second tap on a
                                            // filled region does nothing.
                                            if (viewData.coloredRegions[regionIndex] == null && view.listener != null) {
                                                val pointX = point.x
                                                val pointY = point.y
                                                if (ColorRenderManager.colorDetail != null) {
                                                    val sessionData = ColorRenderManager.coloredPaint
                                                    if (sessionData != null) {
                                                        // The red channel of the picked color selects the
                                                        // color group; a red value with no group ends the
                                                        // tap.
                                                        val red = Color.red(color)
                                                        val groups = sessionData.groupsByIndex
                                                        val colorGroup = groups.get(red)
                                                        if (colorGroup != null) {
                                                            val coloredIndex = ColorPicker.regionIndex(color)
                                                            val groupColor = colorGroup.color
                                                            // The record keeps the group's color and the tap's
                                                            // bitmap point. The same values build the fill
                                                            // request below.
                                                            sessionData.addColored(ColoredInfo(coloredIndex, groupColor, pointX, pointY))
                                                            val id = sessionData.paintId
                                                            // Only with a paint id does the full colored list
                                                            // get saved as a JSON list of ColoredInfo to that
                                                            // paint's progress path. A failed write is caught
                                                            // and ignored, so the fill still goes on.
                                                            if (id != null) {
                                                                val list = sessionData.coloredList()
                                                                if (list.isNotEmpty()) {
                                                                    try {
                                                                        val json = Gson().toJson(
                                                                            list,
                                                                            object : TypeToken<List<ColoredInfo>>() {}.type
                                                                        )
                                                                        val key = ColorCacheUtils.progressPath(id)
                                                                        FileUtils.writeBytes(key, json.toByteArray())
                                                                    } catch (e: Throwable) {
                                                                    }
                                                                }
                                                                // Adds one to a running count in the ColorDataKey
                                                                // store for each region recorded under a paint id.
                                                                val store = ColorDataKey.INSTANCE
                                                                store.encodeInt(
                                                                    "region_total_total_count",
                                                                    store.decodeInt("region_total_total_count", 0) + 1
                                                                )
                                                            }
                                                            // The fill goes to the view held by
                                                            // ColorRenderManager, which may be a view other than
                                                            // the one that was tapped.
                                                            val sessionView = ColorRenderManager.colorView
                                                            if (sessionView != null) {
                                                                val fillColor = colorGroup.color
                                                                val animateFill = ColorRenderManager.fillAnimationEnabled
                                                                val sessionRenderer = sessionView.renderer
                                                                val fillLayer = sessionRenderer.fillLayer
                                                                if (fillColor != 0) {
                                                                    val fillIndex = ColorPicker.regionIndex(color)
                                                                    val info = ColoredInfo(fillIndex, fillColor, pointX, pointY)
                                                                    // The list is added to under its own lock, so adds
                                                                    // are ordered with any other code that holds the
                                                                    // same lock.
                                                                    synchronized(fillLayer.pendingRects) {
                                                                        fillLayer.pendingRects.add(PendingInfo(info, animateFill))
                                                                    }
                                                                    // The filled region's number label goes, on the GL thread.
                                                                    fillLayer.queueEvent(
                                                                        Runnable { fillLayer.colorMesh.labels.remove(fillIndex) }
                                                                    )
                                                                    fillLayer.setAnimating(true)
                                                                    fillLayer.requestRender()
                                                                    // Removing the batch listener before posting pushes
                                                                    // it back on each quick tap. It then runs once, 500
                                                                    // ms after the last fill's animation time.
                                                                    if (animateFill) {
                                                                        val delay = fillLayer.animDurationMillis + 500L
                                                                        MainHandler.removeCallbacks(fillLayer.batchListener)
                                                                        MainHandler.postDelayed(delay, fillLayer.batchListener)
                                                                    }
                                                                }
                                                                sessionRenderer.requestRender()
                                                            }
                                                            val progressCallback = ColorRenderManager.progressCallback
                                                            if (progressCallback != null) {
                                                                val progress = sessionData.progress()
                                                                val callback = progressCallback
                                                                // Only callback type 0 is handled; its target is
                                                                // treated as the detail view model, and other types
                                                                // do nothing here.
                                                                when (callback.type) {
                                                                    0 -> {
                                                                        val viewModel = callback.target as ColorDetailViewModel
                                                                        viewModel.hasColored = true
                                                                        viewModel.colorDetail.colorAttribute.updateProgress(progress)
                                                                        CaptureHolder.run(
                                                                            "requestCapture", 0L,
                                                                            CaptureTask(viewModel, 3)
                                                                        )
                                                                        // Flipping updateColorGroup changes the state on
                                                                        // every tap, even when the progress value is the
                                                                        // same.
                                                                        viewModel.updateState { it.copy(progress = progress, updateColorGroup = !it.updateColorGroup) }
                                                                        viewModel.emitUiState(ClickColor.INSTANCE)
                                                                        // The gift shows once: the pending flag is cleared
                                                                        // when progress first reaches the remote threshold,
                                                                        // and the received flag is saved on an IO coroutine.
                                                                        if (GiftState.pending && progress >= RemoteConfig.giftProgress) {
                                                                            GiftState.pending = false
                                                                            viewModel.updateState { it.copy(enableGift = false) }
                                                                            viewModel.emitUiState(ShowGift.INSTANCE)
                                                                            val colorAttribute = viewModel.colorDetail.colorAttribute
                                                                            colorAttribute.receivedGift = true
                                                                            CoroutineScope(Dispatchers.IO).launch {
                                                                                colorAttribute.saveAttributeBlock()
                                                                            }
                                                                        }
                                                                    }
                                                                    else -> {
                                                                    }
                                                                }
                                                            }
                                                            // Once the tapped group reaches 100, and
                                                            // auto-coloring is on, the next unfinished group is
                                                            // chosen. It is applied now if the fill layer has no
                                                            // pending work; otherwise it is handed to a
                                                            // ColorAnimListener set on the renderer.
                                                            if (colorGroup.progress >= 100) {
                                                                val finishedData = if (ColorRenderManager.autoColorEnabled) sessionData else null
                                                                val nextGroup = finishedData?.nextUnfinishedGroup()
                                                                if (nextGroup != null) {
                                                                    val currentView = ColorRenderManager.colorView
                                                                    if (currentView != null && !currentView.renderer.fillLayer.hasPendingWork()) {
                                                                        ColorRenderManager.applyColorGroup(
                                                                            nextGroup,
                                                                            ColorRenderManager.vibrationEnabled,
                                                                            ColorRenderManager.soundEnabled
                                                                        )
                                                                    } else {
                                                                        ColorRenderManager.colorView?.setColorAnimListener(
                                                                            ColorAnimListener(nextGroup, 1)
                                                                        )
                                                                    }
                                                                }
                                                                val finishCallback = ColorRenderManager.progressCallback
                                                                if (finishCallback != null) {
                                                                    // A completed group is always reported to a type 0
                                                                    // callback. When the whole picture is at 100, a
                                                                    // capture flag is also stored and colorFinish runs
                                                                    // on an IO coroutine.
                                                                    val completed = sessionData.progress() >= 100
                                                                    val nextColorGroups = sessionData.nextColorGroups()
                                                                    val callback = finishCallback
                                                                    when (callback.type) {
                                                                        0 -> {
                                                                            val viewModel = callback.target as ColorDetailViewModel
                                                                            viewModel.emitUiState(
                                                                                CompletedColorGroup(nextColorGroups, colorGroup, nextGroup)
                                                                            )
                                                                            if (completed) {
                                                                                CaptureHolder.put("requestCapture", true)
                                                                                CoroutineScope(Dispatchers.IO).launch {
                                                                                    colorFinish(viewModel)
                                                                                }
                                                                            }
                                                                        }
                                                                        else -> {
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            val colorDetail = ColorRenderManager.colorDetail!!
                                                            // The analytics event is logged only for the first
                                                            // and second recorded regions: size 1 logs the _1
                                                            // event, size 2 the _2 event, and larger sizes log
                                                            // nothing.
                                                            val size = sessionData.coloredList().size
                                                            val bundle = Bundle()
                                                            bundle.putString("id", colorDetail.paintId)
                                                            if (size != 1) {
                                                                if (size == 2) {
                                                                    AnalyticsLogger.logEventWithBundle(bundle, "picture_registration_complete_2")
                                                                }
                                                            } else {
                                                                AnalyticsLogger.logEventWithBundle(bundle, "picture_registration_complete_1")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    detector.isScaling = false
                    detector.isMoving = false
                }
            }
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While touching is set, onDrawFrame holds back the cache layer unless that layer
                // is forced.
                renderer.isTouching = true
            }
            
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lets the cache layer draw again, and brings the picture back if it has been
                // dragged too far past an edge.
                renderer.isTouching = false
                
                // bounce the picture back inside the view edges
                val scaler = renderer.textureLayer
                if (scaler.isReady) {
                    // The margin is the view's smaller side times edgeLeft for X and times
                    // edgeBottom for Y. With a 1000 by 1600 view and an edgeLeft of 0.1, the
                    // margin is 100, and a right edge at 60 gives deltaX = 40. The left-edge check
                    // runs second and wins when both hold.
                    var minScale = scaler.viewWidth
                    val targetScale = scaler.viewHeight
                    if (minScale > targetScale) minScale = targetScale

                    val rect = scaler.transform.transformedRect
                    val minValidScale = minScale * scaler.edgeLeft
                    val maxValidScale = minScale * scaler.edgeBottom

                    var deltaX = 0f
                    var deltaY = 0f
                    if (rect.right < minValidScale) {
                        deltaX = minValidScale - rect.right
                    }
                    if (rect.left > minValidScale) {
                        deltaX = minValidScale - rect.left
                    }
                    // The vertical checks are exclusive: a bottom edge under the margin gives a
                    // negative delta, and otherwise a top edge past the view height minus the
                    // margin gives a positive one.
                    if (rect.bottom < maxValidScale) {
                        deltaY = rect.bottom - maxValidScale
                    } else if (rect.top > targetScale - maxValidScale) {
                        deltaY = rect.top - (targetScale - maxValidScale)
                    }

                    if (!FloatUtils.isZero(deltaX) || !FloatUtils.isZero(deltaY)) {
                        // Animates the offset over 348 ms and posts the zoom animator 100 ms after
                        // that. It is removed first so only the latest bounce triggers it.
                        scaler.isAnimating = true
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        animator.duration = 348L
                        animator.addUpdateListener(AnimationUpdater(deltaX, deltaY, FloatPoint(), scaler))
                        animator.addListener(AnimatorStateListener(scaler, 2))
                        animator.start()
                        MainHandler.removeCallbacks(scaler.zoomAnimator)
                        MainHandler.postDelayed(348L + 100, scaler.zoomAnimator)
                    }
                }
                
                // The cache layer is skipped while a finger is down, so a frame is requested now
                // that the touch has ended.
                if (renderer.cacheLayer.isEnabled) {
                    renderer.requestRender()
                }
            }
        }
        // Wakes the GL thread directly for every handled event: it resets the idle time, then sets
        // renderPending and notifies under the thread's lock so a waiting render loop sees the
        // flag.
        val thread = glThread
        if (thread != null) {
            thread.idleTime = 0L
            synchronized(thread.lock) {
                thread.renderPending = true
                thread.lock.notifyAll()
            }
        }
        return true
    }

    /**
     * Stores the new size in the view and the renderer. If restoreOnResize is set, the current
     * data's colored records are added back to the fill layer. prepare() then rebuilds against the
     * new size.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        renderer.viewWidth = width
        renderer.viewHeight = height
        renderer.currentData ?.let { data ->
            if (renderer.restoreOnResize) {
                val coloredList = data.coloredList()
                renderer.fillLayer.addColorRects(coloredList, false)
            }
        }
        renderer.prepare()

    }

    fun getTextureTransformedRect(): RectF {
        return renderer.textureLayer.transform.transformedRect
    }

    override fun onSurfaceCreated() {
        // Makes the first frame drawn on the new surface post the frame callback task.
        renderer.pendingFrameCallback = true
    }

    /**
     * Zeroing the sizes and clearing isPrepared makes the next onDrawFrame with data call
     * prepare() again before drawing. The texture and fill layers give up their GL resources here,
     * while the context is still current.
     */
    override fun onSurfaceDestroyed() {
        with(renderer) {
            frameWidth = 0
            frameHeight = 0
            viewWidth = 0
            viewHeight = 0
            isPrepared.set(false)
            val layer = textureLayer
            layer.release()
            fillLayer.release()
            layer.release()
        }
    }

    /**
     * Runs on the GL thread. Without current data, or before prepare succeeds, it only clears to
     * the background color. The layers then draw in order (cache, highlight, fill, texture,
     * numbers), each on top of the last.
     */
    override fun onDrawFrame() {
        if (renderer.currentData != null && !renderer.isPrepared.get()) {
            renderer.prepare()
        }
        val background = renderer.backgroundColor
        GLES20.glClearColor(background[0], background[1], background[2], background[3])
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        if (renderer.currentData != null && renderer.isPrepared.get()) {
            // run the work queued for the GL thread
            var runnable: Runnable?
            do {
                // Each task is taken under the queue lock but runs outside it. The loop ends only
                // on an empty queue, so a task queued during the drain still runs this frame.
                runnable = synchronized(renderer.taskQueue) {
                    renderer.taskQueue.poll()
                }
                runnable?.run()
            } while (runnable != null)

            val cacheLayer = renderer.cacheLayer
            // The cache layer redraws only when forced, or when no fill work is pending, no
            // texture animation runs and no finger is down.
            if (cacheLayer.isEnabled && (cacheLayer.forceUpdate ||
                        !(renderer.fillLayer.hasPendingWork() || renderer.textureLayer.isAnimating || renderer.isTouching))
            ) {
                if (cacheLayer.showCache && cacheLayer.isEnabled) {
                    val data = cacheLayer.data
                    if (data != null && data.paintId != null) {
                        val created = cacheLayer.bufferCreated
                        // The framebuffer is built on first use and rebuilt when dirty. A rebuild
                        // first releases the old framebuffer and deletes the stored buffer id,
                        // then sets the id to 0 so it is not deleted twice.
                        if (!created || cacheLayer.isDirty) {
                            if (cacheLayer.isDirty && created) {
                                cacheLayer.releaseFramebuffer()
                                val bufferId = cacheLayer.bufferId
                                if (bufferId != 0) {
                                    GLES20.glDeleteBuffers(1, intArrayOf(bufferId), 0)
                                    cacheLayer.bufferId = 0
                                }
                            }
                            cacheLayer.createFramebuffer(cacheLayer.bufferWidth, cacheLayer.bufferHeight)
                            cacheLayer.isDirty = false
                        }
                        cacheLayer.draw()
                    }
                }
            }
            renderer.highlightLayer.draw()
            renderer.fillLayer.draw()

            val layer = renderer.textureLayer
            // A program id of 0 means the texture layer has no shader program, and the picture
            // pass is skipped.
            if (layer.program != 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                if (layer.blendEnabled) {
                    GLES20.glEnable(GLES20.GL_BLEND)
                    GLES20.glBlendFunc(layer.blendSrc, layer.blendDst)
                }
                GLES20.glViewport(0, 0, layer.viewWidth, layer.viewHeight)
                GLES20.glUseProgram(layer.program)
                if (layer.clearBeforeDraw) {
                    val clearColor = layer.clearColor
                    GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3])
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                }
                layer.beforeDraw()
                layer.applyMatrix()
                (layer.vertexBuffer as Buffer).position(0)
                GLES20.glVertexAttribPointer(layer.positionHandle, 2, GLES20.GL_FLOAT, false, 0, layer.vertexBuffer)
                GLES20.glEnableVertexAttribArray(layer.positionHandle)
                (layer.texCoordBuffer as Buffer).position(0)
                GLES20.glVertexAttribPointer(layer.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, layer.texCoordBuffer)
                GLES20.glEnableVertexAttribArray(layer.texCoordHandle)
                layer.bindTexture()
                // Four vertices draw the picture as one quad.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                if (layer.blendEnabled) {
                    GLES20.glDisable(GLES20.GL_BLEND)
                }
                GLES20.glDisableVertexAttribArray(layer.positionHandle)
                GLES20.glDisableVertexAttribArray(layer.texCoordHandle)
                layer.afterDraw()
                // The default framebuffer, texture and program are restored so the number pass
                // starts from a known state.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                GLES20.glUseProgram(0)
            }

            if (layer.showNumbers) {
                val numbers = layer.overlayPass
                if (numbers.enabled && numbers.program != 0) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glViewport(0, 0, numbers.viewWidth, numbers.viewHeight)
                    if (numbers.blendEnabled) {
                        GLES20.glEnable(GLES20.GL_BLEND)
                        GLES20.glBlendFunc(numbers.blendSrc, numbers.blendDst)
                    }
                    GLES20.glUseProgram(numbers.program)
                    // The attribute locations are looked up by name every frame and stored on the
                    // overlay pass before its matrix and draw use them.
                    numbers.positionHandle = GLES20.glGetAttribLocation(numbers.program, "aPos")
                    numbers.texCoordHandle = GLES20.glGetAttribLocation(numbers.program, "aTexCoord")
                    GLES20.glEnableVertexAttribArray(numbers.positionHandle)
                    GLES20.glEnableVertexAttribArray(numbers.texCoordHandle)
                    numbers.applyMatrix()
                    numbers.draw()

                    // part of the picture that is visible in the view
                    val transform = numbers.transform
                    val rect = transform.transformedRect
                    val left = rect.left
                    val visible = transform.visibleRect
                    // When the picture lies fully in the view, the whole content is visible.
                    // Otherwise the rect is clamped to the view and turned into content units. For
                    // example, a rect from -200 to 800 in a 600 px wide view, with content width
                    // 500, gives visible X from 100 to 400.
                    if (left >= 0f && rect.right <= transform.viewWidth && rect.top >= 0f
                        && rect.bottom <= transform.viewHeight
                    ) {
                        visible.set(0f, 0f, transform.contentWidth, transform.contentHeight)
                    } else {
                        val right = rect.right
                        val top = rect.top
                        val bottom = rect.bottom
                        val clampedLeft = if (left < 0f) 0f else left
                        val maxRight = transform.viewWidth
                        val clampedRight = if (right > maxRight) maxRight else right
                        val clampedTop = if (!(top < 0f)) top else 0f
                        val maxBottom = transform.viewHeight
                        val clampedBottom = if (bottom > maxBottom) maxBottom else bottom
                        val leftRatio = (clampedLeft - left) / rect.width()
                        val visibleLeft = transform.contentWidth * leftRatio
                        val visibleRight = (clampedRight - rect.left) / rect.width() * transform.contentWidth
                        visible.set(
                            visibleLeft,
                            (clampedTop - rect.top) / rect.height() * transform.contentHeight,
                            visibleRight,
                            (clampedBottom - rect.top) / rect.height() * transform.contentHeight
                        )
                    }

                    val labels = numbers.colorMesh.labels
                    val scale = transform.currentScaleX()
                    val size = labels.size()
                    for (i in 0 until size) {
                        val label: NumberLabel? = labels.valueAt(i)
                        if (label != null) {
                            val threshold = numbers.markerSize - 0.5f
                            val labelSize = label.size
                            // A label draws when the overall scale is above markerSize - 0.5, or
                            // when its own size times the scale reaches markerScale. Numbers in
                            // small regions therefore appear only after zooming in.
                            if (scale > threshold || labelSize * scale >= numbers.markerScale) {
                                // Digits are 1.1 times the label size tall and 0.6 times that
                                // height wide: a size 10 label gives digits 11 tall and 6.6 wide.
                                val digitHeight = labelSize * 1.1f
                                val digitWidth = 0.6f * digitHeight
                                val centerY = label.centerY
                                val centerX = label.centerX
                                var number = label.number
                                // Numbers under 10 draw as one centered digit, and only when that
                                // digit's box overlaps the visible rect.
                                if (number < 10) {
                                    val x = centerX.toFloat()
                                    val digitLeft = x - digitWidth / 2f
                                    val y = centerY.toFloat()
                                    val digitTop = y - digitHeight / 2f
                                    if (digitLeft < visible.right && visible.left < digitWidth + digitLeft
                                        && digitTop < visible.bottom && visible.top < digitTop + digitHeight
                                    ) {
                                        numbers.drawMarker(x, y, digitHeight, number)
                                    }
                                } else {
                                    // Splits the number into digits, most significant first: 123
                                    // becomes [1, 2, 3].
                                    val digits = ArrayList<Int>()
                                    while (number != 0) {
                                        digits.add(0, number % 10)
                                        number /= 10
                                    }
                                    // The digit row is centered on the label: three digits 6.6
                                    // wide span 19.8, start 9.9 left of center, and the first
                                    // digit is centered 3.3 to the right of that start. The row is
                                    // drawn only if it overlaps the visible rect.
                                    val totalWidth = digits.size * digitWidth
                                    val digitsLeft = centerX - totalWidth / 2f
                                    val firstX = digitWidth / 2f + digitsLeft
                                    val y = centerY.toFloat()
                                    val digitTop = y - digitHeight / 2
                                    if (digitsLeft < visible.right && visible.left < totalWidth + digitsLeft
                                        && digitTop < visible.bottom && visible.top < digitTop + digitHeight
                                    ) {
                                        for (j in 0 until digits.size) {
                                            numbers.drawMarker(j * digitWidth + firstX, y, digitHeight, digits[j])
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (numbers.blendEnabled) {
                        GLES20.glDisable(GLES20.GL_BLEND)
                    }
                    GLES20.glDisableVertexAttribArray(numbers.positionHandle)
                    GLES20.glDisableVertexAttribArray(numbers.texCoordHandle)
                    numbers.afterDraw()
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                    GLES20.glUseProgram(0)
                }
            }

            // The flag is set by setColoringData and onSurfaceCreated, and cleared here, so the
            // ColorViewTask is posted to the UI thread once per request, after a full frame is
            // drawn.
            if (renderer.pendingFrameCallback) {
                renderer.pendingFrameCallback = false
                renderer.view.post(ColorViewTask(renderer, 2))
            }
        }
    }

    /**
     * Drops the frame listener and zeroes the renderer sizes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(renderer) {
            frameListener = null
            frameWidth = 0
            frameHeight = 0
            viewWidth = 0
            viewHeight = 0
        }
    }

    fun setColorSource(source: ColorCacheUtils) {
        renderer.cacheLayer.source = source
    }

    fun setCategoryId(id: String?) {
        renderer.cacheLayer.categoryId = id
    }

    /**
     * Loads replay data without pre-adding the colored records; loadNextPage adds them batch by
     * batch.
     */
    fun setReplayData(data: ColorPathInfo) {
        setColoringData(data, false)
    }

    fun setReplayTotalDuration(totalDuration: Int) {
        // Values under 1000 are raised to 1000: 500 becomes 1000, and 2000 stays.
        replayTotalDuration = totalDuration
        if (replayTotalDuration < 1000) {
            replayTotalDuration = 1000
        }
    }

    fun getReplayingPercent(): Int {
        return replayPercent
    }
    
    /** Stops the replay where it is. */
    fun finishColor() {
        // Removing the posted task stops further batches; records already handed to the fill layer
        // stay.
        MainHandler.removeCallbacks(animationTask)
        reachedEnd = true
    }

    // Hands the next batch of colored records to the fill layer and schedules the following one
    fun loadNextPage() {
        coloringData?.let { data ->
            val allPaths = data.coloredList()
            val pathsToLoad = ArrayList<ColoredInfo>()
            val endIndex = Math.min(currentIndex + preloadCount + 1, allPaths.size)
            
            for (i in currentIndex until endIndex) {
                pathsToLoad.add(allPaths[i])
            }
            currentIndex = endIndex - 1
            // An empty list gives endIndex 0 and currentIndex -1, which counts as the end, so
            // nothing is added or reposted.
            reachedEnd = currentIndex >= allPaths.size - 1
            
            if (pathsToLoad.isNotEmpty()) {
                with(renderer) {
                    fillLayer.addColorRects(pathsToLoad, true)
                    requestRender()
                }
            }
            // The next batch is posted 118 ms later. Removing the task first keeps only one batch
            // pending.
            if (!reachedEnd) {
                MainHandler.removeCallbacks(animationTask)
                MainHandler.postDelayed(118L, animationTask)
            }

            // Integer percent of the last index: currentIndex 10 of 30 records gives 1000 / 29 =
            // 34. With a single record the value is left unchanged.
            if (allPaths.size - 1 > 0) {
                replayPercent = currentIndex * 100 / (allPaths.size - 1)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Animates the texture layer over 348 ms from its current scale toward zoomDefault,
         * passing each scale with its difference from that default and the current translation as
         * both start and end. The zoom animator is posted 100 ms after the animation ends.
         */
        @JvmStatic
        fun animateToFit(view: ColorView) {
            val layer = view.renderer.textureLayer
            layer.isAnimating = true
            val transform = layer.transform
            val scaleX = transform.currentScaleX()
            // The Y scale is read from the matrix values under the matrix lock; index 4 is the Y
            // scale in an Android Matrix.
            val scaleY = synchronized(transform.matrix) {
                transform.matrix.getValues(transform.values)
                transform.values[4]
            }
            val baseScale = layer.zoomDefault
            val transX = transform.translateX()
            val transY = transform.translateY()
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 348L
            animator.addUpdateListener(
                ZoomUpdateListener(scaleX, scaleX - baseScale, scaleY, scaleY - baseScale, transX, transX, transY, transY, layer)
            )
            animator.addListener(AnimatorStateListener(layer, 1))
            animator.start()
            MainHandler.removeCallbacks(layer.zoomAnimator)
            MainHandler.postDelayed(100 + 348L, layer.zoomAnimator)
            layer.requestRender()
        }
    }
}
