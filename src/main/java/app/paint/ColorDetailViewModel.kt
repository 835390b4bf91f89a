package app.paint

import app.color.render.CaptureHolder
import app.color.render.ColorRenderManager
import app.viewmodel.StateViewModel

import com.melnelia.ellerix.model.ColorDetailImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the paint screen's state and turns each ColorIntent into state changes and
 * ColorRenderManager calls. It starts out Loading.
 */
class ColorDetailViewModel(
    private val colorDetail: ColorDetailImpl
) : StateViewModel<ColorState, ColorUiState, ColorIntent>() {

    override fun initialState(): ColorUiState {
        return ColorUiState(
            colorState = LoadStatus.Loading,
        )
    }

    private var counter = 0

    override fun handleIntent(intent: ColorIntent) {
        when (intent) {
            is ColorGroupSelect -> {
                val group = intent.colorGroupInfo
                emit(SwitchColorGroup(colorGroupInfo = group))
                ColorRenderManager.applyColorGroup(colorGroupInfo = group, isNeedRender = false, isNeedReset = false)
            }
            ColorInit -> {
                dispatch {
                    setErrorUiState()
                }
                initColorRenderManager()
            }

                ColorExit -> {
                // The flag is cleared before the capture starts, so a repeated ColorExit cannot
                // start a second capture.
                if (capturePending) {
                    capturePending = false
                    CaptureHolder.put("requestCapture", true)
                    // The capture runs off the main thread, and its callback moves to Main to
                    // emit.
                    CoroutineScope(Dispatchers.IO).launch {
                        ColorRenderManager.capture { bitmap ->
                            // 回到主執行緒做 emit
                            CoroutineScope(Dispatchers.Main).launch {

                                // A null bitmap emits no Exit, so the screen stays open.
                                if (bitmap != null) {
                                    // Keeps a copy whose longer side is at most 720 while keeping
                                    // the ratio, and passes the full bitmap on.
                                    PaintRoute.smallBitmap = BitmapDecoder.scaleBitmapKeepRatio(bitmap, maxSide = 720)
                                    emit(Exit(paintView = bitmap))
                                }

                            }
                        }
                    }
                }
            }

                LoadingTimeout -> {
                // The timeout only applies while still Loading, so a late timer cannot override a
                // finished load.
                if ((state.value as ColorUiState).colorState == LoadStatus.Loading) {
                    dispatch {
                        setTimeoutUiState()
                    }
                }
            }

                ColorEnd -> {
                dispatch {
                    setColorEndUiState()
                }
                ColorRenderManager.colorView?.finishColor()
            }

            ZoomToNextRegion -> {
                dispatch {
                    toggleFlagA()
                }
                // Returns quietly when there is no view or colorGroup has no indices, so only the
                // dispatched flag changes.
                val colorView = ColorRenderManager.colorView ?: return
                val firstIndex =
                    colorView.coloringData?.colorGroup?.indices?.toList()?.getOrNull(0) ?: return
                colorView.renderer.apply {
                    // A hint is counted as used only when the zoom succeeds.
                    if (zoomToRegion(firstIndex)) {
                        colorView.colorListener?.onHintUsed(payed = true)
                    }
                }
            }

            AddPopupTips -> {
                val preferences = PreferencesHandler.store
                val hints = preferences.decodeInt("color_payed_hints", 0)
                // Read, then write: an absent key counts as 0, so the first reward stores 2.
                preferences.encodeInt("color_payed_hints", hints + 2)
                dispatch {
                    setScreenReadyState()
                }
            }
            ReceivedGift -> {
                val preferences = PreferencesHandler.store
                val hints = preferences.decodeInt("color_payed_hints", 0)
                preferences.encodeInt("color_payed_hints", hints + 3)
                dispatch {
                    setIdleUiState()
                }
            }

            RetryDownload -> {
                val groupRenderData = colorDetail
                // Loading is set and pushed to the renderer before applyDetail, so the refresh
                // shows the loading state.
                ColorRenderManager.loadStatus = LoadStatus.Loading
                ColorRenderManager.renderCallback?.onRenderRefresh()
                val paintId = groupRenderData.getPaintId()
                DownloadStateStore.put(ColorDownloader.cacheKey(paintId), true)
                ColorRenderManager.applyDetail(detail = groupRenderData)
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
            // RGB white.
            setRenderBackgroundColor(color = 0xFFFFFF)
        }

        //绘制结束
        ColorRenderManager.setRenderCallback {
            dispatch {
                setRenderRefreshUiState()
            }
        }
    }

    @Volatile
    var capturePending = false
}
