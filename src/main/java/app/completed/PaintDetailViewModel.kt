package app.completed

import android.util.Size
import androidx.activity.ComponentActivity
import app.AppHolder
import app.billing2.BillingManager
import bus.EventDispatcher
import callback.StateCallbacks
import app.colorcache.ColorCacheUtils
import com.melnelia.ellerix.R
import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.model.ColorDetailImpl
import config.AppConfig
import app.image3.ImageSaver
import kotlinx.coroutines.Dispatchers
import paint.SaveImageCallBack
import reducer.SetPaintCompleteStateBlock
import app.color.render.ColorRenderManager
import app.color.tasks.ColorRepository
import app.viewmodel.StateViewModel

/**
 * Drives the completed-picture page. ColorRenderManager is shared, so init overwrites its settings
 * for whatever it renders next.
 */
class PaintDetailViewModel(val colorDetail: ColorDetailImpl) :
    StateViewModel<CompleteUiState>() {

    init {
        updateState(SetPaintCompleteStateBlock(this, 4))
        ColorRenderManager.setOutlineRadius(AppHolder.appContext.resources.getDimension(R.dimen.completed_paint_bg_round).toInt())
        // Static preview setup for the completed picture
        ColorRenderManager.colorView?.let { colorView ->
            colorView.setAnimationEnabled(false)
            colorView.setAnimationDelay(0)
            colorView.setAnimationTotalTime(0)
            colorView.setAnimationPercentRange(0, 0)
            colorView.setSingleStrokeAnim(false)
            colorView.setFillEnabled(false)
            colorView.setLineEnabled(false)
            colorView.setOutlineEnabled(true)
            colorView.setOutlineDuration((545))
            colorView.disableColorScheme(true)
            colorView.setShowOnTouch(false)
        }
        ColorRenderManager.setGestureEnabled(false)
        ColorRenderManager.setRenderBackgroundColor(0xF7F7EF)
        ColorRenderManager.setRenderCallback(SaveImageCallBack(this, 1))
        ColorRenderManager.colorCreateHolder =
            CompleteAnimCallback(this)
    }

    override fun initialState() = CompleteUiState(0, 0, true, false)

    /**
     * Intents not listed in this when are ignored.
     */
    fun handleIntent(intent: AppHolder) {
        when (intent) {
            PaintModes.ERASER -> {
                // Hides the watermark on screen and also persists false for this picture's
                // attribute.
                updateState(StateCallbacks.hideWatermark)
                ColorRepository.updateWaterMark(colorDetail.colorAttribute, false)
            }
            PaintModes.PALETTE -> {
                // Cache and stored entity are reset before leaving and before ColorDeletedEvent,
                // so listeners see the cleared picture. FILL differs only in moving NEXT instead
                // of BACK.
                launchCatching(Dispatchers.IO) {
                    ColorCacheUtils.deleteCache(colorDetail.paintId)
                    ColorRepository.resetAndSaveEntity(colorDetail.colorAttribute)
                    handleCommand(PaintCommands.BACK)
                    EventDispatcher.getDefault().post(
                        ColorDeletedEvent(
                            colorDetail
                        )
                    )
                }
            }
            PaintModes.FILL -> {
                launchCatching(Dispatchers.IO) {
                    ColorCacheUtils.deleteCache(colorDetail.paintId)
                    ColorRepository.resetAndSaveEntity(colorDetail.colorAttribute)
                    handleCommand(PaintCommands.NEXT)
                    EventDispatcher.getDefault().post(
                        ColorDeletedEvent(
                            colorDetail
                        )
                    )
                }
            }
            PaintModes.BRUSH -> {
                // Replay the finished animation, or restart it when it is not playing
                if (currentState.value.playing) {
                    // With no colorView attached, a playing state does nothing.
                    ColorRenderManager.colorView?.let { colorView ->
                        colorView.reachedEnd = true
                        colorView.replayPercent = 0
                        AppConfig.setAnimation(colorView.animationTask)
                        colorView.replayListener?.start()
                    }
                } else {
                    ColorRenderManager.restartAnimation()
                }
            }
            PaintModes.UNDO -> {
                (AppHolder.activityRef?.get() as ComponentActivity?)?.takeIf { !(it.isFinishing || it.isDestroyed) }
                    ?.let { activity ->
                        launchCatching(Dispatchers.Main) {
                            // Width is always 1080. "normal" gives 1080x1080, and any other size
                            // gives 1080x1920.
                            val size = Size(1080, if (colorDetail.colorBean.size == "normal") 1080 else 1920)
                            // Premium users never get a watermark. Others keep the picture's
                            // stored flag.
                            val waterMark = if (BillingManager.isPremium) false else
                                    colorDetail.colorAttribute.waterMark
                            ImageSaver.saveImage(
                                activity,
                                colorDetail.paintId,
                                size.width,
                                size.height,
                                waterMark,
                                StateCallbacks.imageSaveCallback
                            )
                        }
                    }
            }
            PaintModes.PICKER -> {
                launchCatching(Dispatchers.Main) {
                    ColorCacheUtils.deleteCache(colorDetail.getPaintId(), true)
                    // Set in place on the current state object, not through updateState.
                    currentState.value.applyCompleteInNewThread = true
                    // The repository's detail is assigned before starting. The cache was just
                    // deleted, so the start skips the saved cache too.
                    ColorRepository.colorDetail = colorDetail
                    ColorRepository.startInNewThreadDetail(colorDetail, useSaveCache = false)
                }
            }
        }
    }
}
