/*
 * Runs the coloring screen for one picture. handleIntent turns each incoming intent into a state
 * update, a one-off UI event or a call on the shared ColorRenderManager. Hint counts live in the
 * ColorDataKey preference under one key, and tipsNum is read from it again after changes.
 * ColorInit sets up the manager's gestures and registers progress and render callbacks that are
 * handed this model. On exit, a pending capture takes the painted bitmap and keeps a scaled copy
 * of it.
 */
package app.paint

import android.graphics.Bitmap
import app.color.render.CaptureHolder
import app.color.render.ColorRenderManager
import app.colorcache.ColorCacheUtils
import app.colorcache.ColorPathInfo
import app.intent.AppHolder
import app.viewmodel.StateViewModel
import fileio.FileUtils
import gift.GiftState
import config.RemoteConfig

import com.melnelia.ellerix.model.ColorDetailImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ColorDetailViewModel(
    val colorDetail: ColorDetailImpl
) : StateViewModel<ColorUiState>() {

    /**
     * Starts in Loading with the stored hint count. Gift and zoom stay off until the loaded
     * picture is reported through updateScreenState.
     */
    override fun initialState(): ColorUiState {
        return ColorUiState(
            colorState = ColorDetailSource.Loading,
            tipsNum = paidHints(),
            progress = 0,
            enableGift = false,
            showZoom = false,
            updateColorGroup = false,
        )
    }

    private var counter = 0

    /** The progress when the picture loaded, and whether a region was filled since. */
    var startProgress = 0
    var hasColored = false

    fun handleIntent(intent: AppHolder) {
        // Intents that match no branch fall to the empty else and are ignored.
        when (intent) {
            is PickColorGroup -> {
                val group = intent.colorGroupInfo
                // The UI event is emitted before the renderer applies the group.
                emitUiState(SwitchColorGroup(group))
                ColorRenderManager.applyColorGroup(group, false, false)
            }
            ColorInit.INSTANCE -> {
                updateState { it.copy(tipsNum = paidHints()) }
                initColorRenderManager()
            }

                ColorExit.INSTANCE -> {
                // The flag is cleared at once, so later exits skip the capture until something
                // sets it again.
                if (capturePending) {
                    capturePending = false
                    CaptureHolder.put("requestCapture", true)
                    CoroutineScope(Dispatchers.IO).launch {
                        // The capture is started from a new IO scope, and its result is emitted on
                        // Main. When the bitmap is null, no Exit event is emitted at all.
                        ColorRenderManager.capture { bitmap ->
                            // 回到主執行緒做 emit
                            CoroutineScope(Dispatchers.Main).launch {

                                if (bitmap != null) {
                                    // The small copy is stored here, while the Exit event carries
                                    // the full-size bitmap.
                                    smallBitmap = scaleBitmapKeepRatio(bitmap, maxSide = 720)
                                    emitUiState(Exit(paintView = bitmap))
                                }

                            }
                        }
                    }
                }
            }

                LoadingTimeout.INSTANCE -> {
                // Only a picture still in Loading moves to LoadingTimeout. A load that already
                // succeeded or finished is left as it is.
                if (state.value.colorState == ColorDetailSource.Loading) {
                    updateState { it.copy(colorState = ColorDetailSource.LoadingTimeout) }
                }
            }

                ColorEnd -> {
                updateState { it.copy(colorState = ColorDetailSource.Finished) }
                ColorRenderManager.colorView?.finishColor()
            }

            ZoomToNextRegion.INSTANCE -> {
                // Returns quietly when there is no view or the group has no region left, so
                // nothing changes.
                val colorView = ColorRenderManager.colorView ?: return
                // Takes the first index of the default group's indices.
                val firstIndex =
                    colorView.coloringData?.defaultGroup?.indices?.toList()?.getOrNull(0) ?: return
                colorView.renderer.apply {
                    if (zoomToRegion(firstIndex)) {
                        // The hint callback fires only when zoomToRegion reports true. Afterwards
                        // tipsNum is read again from the preference.
                        colorView.listener?.onHintUsed(payed = true)
                    }
                }
                updateState { it.copy(tipsNum = paidHints()) }
            }

            // The rewarded "hint_zoomIn": a hint is granted and used at once.
            ZoomRender.INSTANCE -> {
                val preferences = ColorDataKey.INSTANCE
                // The stored count grows by one before the zoom runs, for example 0 becomes 1.
                preferences.encodeInt("color_payed_hints", preferences.decodeInt("color_payed_hints", 0) + 1)
                handleIntent(ZoomToNextRegion.INSTANCE)
            }

            AddPopupTips.INSTANCE -> {
                val preferences = ColorDataKey.INSTANCE
                val hints = preferences.decodeInt("color_payed_hints", 0)
                // Popup reward adds two hints, for example 5 stored hints become 7, and then the
                // shown count is refreshed.
                preferences.encodeInt("color_payed_hints", hints + 2)
                updateState { it.copy(tipsNum = paidHints()) }
            }
            ReceivedGift.INSTANCE -> {
                val preferences = ColorDataKey.INSTANCE
                val hints = preferences.decodeInt("color_payed_hints", 0)
                // Gift reward adds three hints in the same way.
                preferences.encodeInt("color_payed_hints", hints + 3)
                updateState { it.copy(tipsNum = paidHints()) }
            }

            RetryDownload.INSTANCE -> {
                val groupRenderData = colorDetail
                // Loading is set and shown before the picture loads again.
                ColorRenderManager.loadState = ColorDetailSource.Loading
                updateState { it.copy(colorState = ColorDetailSource.Loading) }
                val paintId = groupRenderData.paintId
                // Without its detail.json the picture counts as not cached, so it is downloaded again.
                FileUtils.deleteFile(ColorCacheUtils.detailJsonPath(paintId), false)
                // Reloads the same colorDetail that this model was built with.
                ColorRenderManager.loadColor(groupRenderData)
            }

            else -> {
            }
        }
    }

    private fun initColorRenderManager() {

        //默认启用手势
        ColorRenderManager.apply {
            //将轮廓宽度设为0
            setOutlineRadius(radius = 0)
            //启用手势操作
            setEnableGesture(true)
            setRenderBackgroundColor(color = 0xFFFFFF)
        }

        // Thumbnails of this picture may be saved again.
        CaptureHolder.put("requestCapture", false)
        // Both callbacks receive this model, so progress and render results come back here.
        ColorRenderManager.progressCallback = PaintCallback(0, this)

        //绘制结束
        ColorRenderManager.setRenderCallback(RenderLoadCallback(this, 0))
    }

    /** The picture loaded: its progress shows, and it decides whether the gift box is offered. */
    fun updateScreenState(coloringData: ColorPathInfo) {
        val progress = coloringData.progress()
        // GiftState.pending is shared state. It is true only when the gift was never received and
        // the picture is under 100 percent. For example, progress 40 with no gift gives pending
        // true, and enableGift also needs RemoteConfig.giftProgress to be at most 100. Progress
        // 100 makes both false.
        GiftState.pending = !colorDetail.colorAttribute.receivedGift && progress < 100
        updateState { it.copy(colorState = ColorDetailSource.Success, progress = progress, enableGift = GiftState.pending && RemoteConfig.giftProgress <= 100) }
    }

    /**
     * A missing key reads as 0.
     */
    private fun paidHints() = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0)

    /**
     * Volatile, so a write from another thread is seen by the check in the exit branch.
     */
    @Volatile
    var capturePending = false

    /** The last exit's picture, at most 720 pixels on its longer side. */
    var smallBitmap: Bitmap? = null

    /**
     * Scales so the longer side equals maxSide. A 1440x960 bitmap gives scale 0.5 and becomes
     * 720x480. A bitmap already within maxSide comes back as the same object. coerceAtLeast keeps
     * a very thin side from rounding to 0, so 10000x1 becomes 720x1.
     */
    private fun scaleBitmapKeepRatio(bitmap: Bitmap, maxSide: Int): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSide) return bitmap
        val scale = maxSide.toFloat() / longer
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
    }
}
