/*
 * Gson-mapped condition with action and equal codes plus a Long value, held in
 * EventConfig.conditions.
 */
package com.melnelia.ellerix.bean.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventCondition(
    @SerializedName("action")
    val action: Int,
    @SerializedName("value")
    val value: Long,
    @SerializedName("equal")
    val equal: Int,
)
