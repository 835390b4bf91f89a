package app.colorlist

import app.intent.DimenConverter
import com.melnelia.ellerix.model.ColorDetailImpl

/**
 * An intent for handleIntent, which runs ColorDeleteAction on this detail.
 */
data class DeleteColor(
    val colorDetail: ColorDetailImpl,
) : DimenConverter() {
}
