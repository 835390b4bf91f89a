/*
 * Carries one color item as a GalleryLoadResult rather than as an intent.
 */
package app.colorlist

import com.melnelia.ellerix.model.ColorDetailImpl

data class ReplayColor(
    val colorDetail: ColorDetailImpl,
) : GalleryLoadResult() {
}
