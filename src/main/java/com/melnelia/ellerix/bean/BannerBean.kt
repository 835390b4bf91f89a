/*
 * Gson-mapped banner entry whose JSON keys come from @SerializedName. @Keep stops shrinking from
 * renaming these fields. Only image can be reassigned.
 */
package com.melnelia.ellerix.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerBean(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("lang_image")
    val languageImage: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("link_name")
    val linkName: String?,
    @SerializedName("type")
    val type: Int,
)
