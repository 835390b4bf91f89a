/*
 * getDimension divides pixels by density, e.g. 48 px at density 3 gives 16.dp. Until density is
 * set it stays 1, so pixels are returned unchanged.
 */
package screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import holder.AppHolder

/** Screen metrics taken at application start, and dimension resources read as Dp. */
object ColorResources {
    var density = 1f
    var fontScale = 1f
    var isTablet = false

    val isLargeScreen: Boolean
        get() = isTablet

    fun getDimension(id: Int): Dp = (AppHolder.appContext.resources.getDimension(id) / density).dp
}
