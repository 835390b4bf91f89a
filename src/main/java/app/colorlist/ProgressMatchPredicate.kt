/*
 * Matches a gallery item whose paintId equals the paintId of the color in the progress event.
 */
package app.colorlist

import com.melnelia.ellerix.event.ColorProgressChangeEvent
import com.melnelia.ellerix.model.MyGalleryData

class ProgressMatchPredicate(
    private val event: ColorProgressChangeEvent
) : (MyGalleryData) -> Boolean {

    override fun invoke(item: MyGalleryData): Boolean {

        return item.paintId == event.colorDetail.paintId
    }
}
