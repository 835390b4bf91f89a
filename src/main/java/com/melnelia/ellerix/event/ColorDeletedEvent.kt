/*
 * Data event wrapping one ColorDetailImpl, kept by @Keep through code shrinking.
 */
package com.melnelia.ellerix.event

import androidx.annotation.Keep

import com.melnelia.ellerix.model.ColorDetailImpl

@Keep
data class ColorDeletedEvent(val colorDetail: ColorDetailImpl)
