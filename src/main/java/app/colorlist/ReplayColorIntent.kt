/*
 * An AppHolder intent that carries one painting's ColorDetailImpl.
 */
package app.colorlist

import app.intent.AppHolder
import com.melnelia.ellerix.model.ColorDetailImpl

data class ReplayColorIntent(
    val colorDetail: ColorDetailImpl
) : AppHolder()
