/*
 * Intent carrying the item that ColorListViewModel deletes through ColorDeleteAction on the IO
 * dispatcher.
 */
package app.colorlist

import app.intent.AppHolder
import com.melnelia.ellerix.model.ColorDetailImpl

data class DeleteColor(
    val colorDetail: ColorDetailImpl,
) : AppHolder() {
}
