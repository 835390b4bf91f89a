package com.melnelia.framework.network.dns

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the SerializedName annotations; TTL is uppercase there. Fields nullable.
 */
@Keep
data class AnswerBean(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("type") val type: Int?,
    @field:SerializedName("TTL") val ttl: Long?,
    @field:SerializedName("data") val data: String?
)
