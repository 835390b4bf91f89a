package com.melnelia.ellerix.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 分类实体BEAN
 */
@Keep
data class CategoryBean(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("cate_uid")
    val categoryUid: String?, // 分类ID
    @SerializedName("cate_name")
    val categoryName: String?, // 分类标签
    @SerializedName("lang_cate_name")
    val displayName: String? // 标签显示名称
)
