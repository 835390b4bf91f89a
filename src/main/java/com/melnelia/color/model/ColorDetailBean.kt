/*
 * Gson fills these four nullable strings from the JSON keys size, axis, regions and indices; @Keep
 * stops shrinking from removing or renaming the fields that Gson reads by reflection.
 */
package com.melnelia.color.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ColorDetailBean(
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("axis")
    val axis: String? = null,
    @SerializedName("regions")
    val colorList: String? = null,
    @SerializedName("indices")
    val groupList: String? = null
)
