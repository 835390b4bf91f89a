/*
 * Mirrors EventConfig but holds RevenueCondition entries. The behavior property binds to the JSON
 * key behavoir, so that spelling must match the payload.
 */
package com.melnelia.ellerix.bean.revenue

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RevenueConfig(
    @SerializedName("key")
    val key: String?,
    @SerializedName("behavoir")
    val behavior: Int,
    @SerializedName("platform")
    val platform: Int,
    @SerializedName("conditions")
    val conditions: List<RevenueCondition>?,
)
