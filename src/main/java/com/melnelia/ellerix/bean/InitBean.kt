package com.melnelia.ellerix.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 初始化数据实体BEAN
 */
@Keep
data class InitBean(
    @SerializedName("banner")
    val bannerList: List<Any>? = null, // Banner列表
    @SerializedName("collection")
    val collectionList: List<Any>? = null, // 合集列表
    @SerializedName("cates")
    val categoryList: List<CategoryBean>? = null, // 分类列表
    @SerializedName("config")
    val config: Any? = null, // 配置
)
