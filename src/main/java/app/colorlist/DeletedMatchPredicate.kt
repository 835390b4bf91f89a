/*
 * Matches a gallery item whose paintId equals the deleted color's paintId, so filterNot drops that
 * entry.
 */
package app.colorlist

import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.model.MyGalleryData

class DeletedMatchPredicate(
    private val event: ColorDeletedEvent
) : (MyGalleryData) -> Boolean {

    override fun invoke(item: MyGalleryData): Boolean {

        return item.paintId == event.colorDetail.paintId
    }
}
