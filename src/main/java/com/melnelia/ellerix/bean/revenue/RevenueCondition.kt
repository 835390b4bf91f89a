/*
 * Same shape as EventCondition, except that value is a Double. It is held in
 * RevenueConfig.conditions.
 */
package com.melnelia.ellerix.bean.revenue

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RevenueCondition(
    @SerializedName("action")
    val action: Int,
    @SerializedName("value")
    val value: Double,
    @SerializedName("equal")
    val equal: Int,
)
