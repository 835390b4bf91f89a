package app.colorlist

import app.library.common.DimenConverter
import com.melnelia.ellerix.model.ColorDetailImpl

/**
 * As a data class, equality and copy depend only on colorDetail.
 */
data class ReplayColor(
    val colorDetail: ColorDetailImpl
) : DimenConverter()
