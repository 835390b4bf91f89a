/*
 * Data event wrapping one ColorDetailImpl; data class equality compares that single field.
 */
package com.melnelia.ellerix.event

import androidx.annotation.Keep

import com.melnelia.ellerix.model.ColorDetailImpl

@Keep
data class ColorProgressChangeEvent(val colorDetail: ColorDetailImpl)
