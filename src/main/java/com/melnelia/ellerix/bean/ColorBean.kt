package com.melnelia.ellerix.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * 数字图纸实体BEAN
 */

@Keep
@Parcelize
data class ColorBean(
    @SerializedName("id")
    val id: Long? = 0, // 唯一标识
    @SerializedName("color_id")
    val paintId: String = "", // 数字图纸ID
    @SerializedName("color_size")
    val size: String? = null, // 图片尺寸标签
    @SerializedName("color_type")
    val colorType: String? = null, // 取色类型标签
    @SerializedName("zip_url")
    val zipUrl: String? = null, // Zip文件链接地址
    @SerializedName("thumb_url")
    val thumbUrl: String? = null, // 缩略图链接地址
    @SerializedName("unlock_type")
    val unlockType: Int? = null, // 解锁类型
    @SerializedName("corner_type")
    val cornerMarker: Int? = null, // 角标类型
    @SerializedName("cate_names")
    val categoryNames: String? = null, // 分类名称
    @SerializedName("release_time")
    val onlineDate: Long? = 0
) : Parcelable
