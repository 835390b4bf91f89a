/*
 * Deletes a painting's progress: it removes the cap and progress files, resets and saves the color
 * attribute through ColorRepository, then posts ColorDeletedEvent for listeners.
 */
package app.colorlist

import app.colorcache.ColorCacheUtils
import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.model.ColorDetailImpl
import org.greenrobot.eventbus.EventBus
import app.color.tasks.ColorRepository

class ColorDeleteAction(private val detail: ColorDetailImpl) {

    suspend operator fun invoke() {
        ColorCacheUtils.deleteCache(detail.paintId)
        val colorAttribute = detail.colorAttribute
        ColorRepository.resetAndSaveEntity(colorAttribute)
        EventBus.getDefault().post(ColorDeletedEvent(detail))
    }
}
