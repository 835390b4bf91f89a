/*
 * Deletes one painting by clearing its cache entry by paintId, resetting and saving its color
 * attribute, and emitting a ReplayColor state to the view model, in that order.
 */
package app.colorlist

import app.color.tasks.ColorRepository
import app.colorcache.ColorCacheUtils
import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.model.ColorDetailImpl

import org.greenrobot.eventbus.EventBus

class DeleteColorAction(
    private val eventSink: ColorListViewModel,
    private val colorDetail: ColorDetailImpl
) {

    suspend operator fun invoke() {
        ColorCacheUtils.deleteCache(colorDetail.paintId)
        val colorAttribute = colorDetail.colorAttribute
        ColorRepository.resetAndSaveEntity(colorAttribute)
        eventSink.emitUiState(ReplayColor(colorDetail))
        // The event is posted last, so subscribers such as MyGalleryViewModel receive it only
        // after the cache and the stored attribute have been reset.
        EventBus.getDefault().post(ColorDeletedEvent(colorDetail))
    }
}
