package com.melnelia.color.model

import androidx.annotation.Keep
import serialization.FieldName

/**
 * FieldName keys differ from property names: regions feeds colorList, indices feeds groupList.
 */
@Keep
data class ColorDetailBean(
    @FieldName(value = "size")
    val size: String? = null,
    @FieldName(value = "axis")
    val axis: String? = null,
    @FieldName(value = "regions")
    val colorList: String? = null,
    @FieldName(value = "indices")
    val groupList: String? = null
)
