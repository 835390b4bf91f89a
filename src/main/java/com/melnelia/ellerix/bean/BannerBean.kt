package com.melnelia.ellerix.bean

import androidx.annotation.Keep
import wf.c_2

@Keep
data class BannerBean(
    @c_2("id")
    val id: Long?,
    @c_2("lang_image")
    val languageImage: String?,
    @c_2("image")
    var image: String?,
    @c_2("link")
    val link: String?,
    @c_2("link_name")
    val linkName: String?,
    @c_2("type")
    val type: Int,
)
