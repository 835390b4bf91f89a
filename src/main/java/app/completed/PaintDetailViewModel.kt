/*
 * View model for the completed-picture screen that holds CompleteUiState and turns PaintModes
 * intents into work on ColorRenderManager, ColorRepository, ColorCacheUtils and image sharing. The
 * init block reconfigures the shared ColorRenderManager singleton: outline radius, gestures off,
 * background color, render callback and scene holder. Building this view model therefore rewires
 * the renderer for this screen. Most intents start their work through launchCatching on the IO or
 * Main dispatcher. The two reset intents delete the cache, reset the stored entity, emit a
 * navigation command and post ColorDeletedEvent on the default EventBus.
 */
package app.completed

import android.util.Size
import androidx.activity.ComponentActivity
import holder.AppHolder
import app.billing2.BillingManager
import org.greenrobot.eventbus.EventBus
import app.image2.UiActionLambda
import app.colorcache.ColorCacheUtils
import com.melnelia.ellerix.R
import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.model.ColorDetailImpl
import ui.MainHandler
import app.image3.shareImageCoroutine
import kotlinx.coroutines.Dispatchers
import app.paint.RenderLoadCallback
import reducer.SetPaintCompleteStateBlock
import app.color.render.ColorRenderManager
import app.color.tasks.ColorRepository
import app.viewmodel.StateViewModel

class PaintDetailViewModel(val colorDetail: ColorDetailImpl) :
    StateViewModel<CompleteUiState>() {

    init {
        updateState(SetPaintCompleteStateBlock(this, 4))
        ColorRenderManager.setOutlineRadius(AppHolder.appContext.resources.getDimension(R.dimen.completed_paint_bg_round).toInt())
        ColorRenderManager.setEnableGesture(false)
        ColorRenderManager.setRenderBackgroundColor(0xF7F7EF)
        ColorRenderManager.setRenderCallback(RenderLoadCallback(this, 1))
        ColorRenderManager.sceneHolder =
            CompleteAnimCallback(this)
    }

    override fun initialState() = CompleteUiState(0, 0, true, false)

    /**
     * The parameter type is app.intent.AppHolder, not the imported holder.AppHolder; values
     * matching none of these PaintModes branches are ignored.
     */
    fun handleIntent(intent: app.intent.AppHolder) {
        when (intent) {
            // The idle screen state is applied at once, while the stored watermark flag is cleared
            // later on the IO dispatcher.
            PaintModes.ERASER -> {
                updateState(UiActionLambda.setScreenIdleState::updateScreenState)
                launchCatching(Dispatchers.IO) { ColorRepository.updateWaterMark(colorDetail.colorAttribute, false) }
            }
            // Cache deletion and the entity reset finish before BACK is emitted; the event is then
            // posted so other subscribers can react to the deleted progress.
            PaintModes.PALETTE -> {
                launchCatching(Dispatchers.IO) {
                    ColorCacheUtils.deleteCache(colorDetail.paintId)
                    ColorRepository.resetAndSaveEntity(colorDetail.colorAttribute)
                    emitUiState(PaintCommands.BACK)
                    EventBus.getDefault().post(
                        ColorDeletedEvent(
                            colorDetail
                        )
                    )
                }
            }
            // Same steps as PALETTE, except NEXT is emitted instead of BACK.
            PaintModes.FILL -> {
                launchCatching(Dispatchers.IO) {
                    ColorCacheUtils.deleteCache(colorDetail.paintId)
                    ColorRepository.resetAndSaveEntity(colorDetail.colorAttribute)
                    emitUiState(PaintCommands.NEXT)
                    EventBus.getDefault().post(
                        ColorDeletedEvent(
                            colorDetail
                        )
                    )
                }
            }
            PaintModes.BRUSH -> {
                // Replay the finished animation, or restart it when it is not playing
                if (state.value.playing) {
                    // While playing, the view is moved to its end state: reachedEnd is set, the
                    // replay percent goes to 0, the pending animation task is removed from
                    // MainHandler and the replay listener is reset. A null colorView leaves
                    // everything unchanged.
                    ColorRenderManager.colorView?.let { colorView ->
                        colorView.reachedEnd = true
                        colorView.replayPercent = 0
                        MainHandler.removeCallbacks(colorView.animationTask)
                        colorView.replayListener?.reset()
                    }
                } else {
                    ColorRenderManager.restartAnimation()
                }
            }
            // The activity is read from a weak reference, and sharing is skipped when it is gone,
            // finishing or destroyed.
            PaintModes.UNDO -> {
                (AppHolder.activityRef?.get() as ComponentActivity?)?.takeIf { !(it.isFinishing || it.isDestroyed) }
                    ?.let { activity ->
                        launchCatching(Dispatchers.Main) {
                            // A bean size of "normal" gives a 1080x1080 image; any other size
                            // gives 1080x1920.
                            val size = Size(1080, if (colorDetail.colorBean.size == "normal") 1080 else 1920)
                            // Premium users never get a watermark; everyone else gets the
                            // picture's stored watermark flag.
                            val waterMark = if (BillingManager.isPremium) false else
                                    colorDetail.colorAttribute.waterMark
                            shareImageCoroutine(
                                colorDetail.paintId,
                                size.width,
                                size.height,
                                waterMark,
                                activity,
                                UiActionLambda.setScreenFlagStateAlt::invoke
                            )
                        }
                    }
            }
            PaintModes.PICKER -> {
                // Unlike the reset intents, this runs on the Main dispatcher and keeps the stored
                // entity, so only the cached progress is dropped.
                launchCatching(Dispatchers.Main) {
                    ColorCacheUtils.deleteCache(colorDetail.paintId)
                    // The render manager's detail is assigned before parsing again. The cache was
                    // just deleted, so the picture comes back without its saved progress.
                    ColorRenderManager.colorDetail = colorDetail
                    ColorRenderManager.parseColorData(colorDetail)
                }
            }
            PaintModes.DOWNLOAD -> {
                launchCatching(Dispatchers.Main) {
                    // Saving is handed to PaintSaveCoroutine inside the coroutine launched on the
                    // Main dispatcher.
                    PaintSaveCoroutine(this)()
                }
            }
        }
    }
}
