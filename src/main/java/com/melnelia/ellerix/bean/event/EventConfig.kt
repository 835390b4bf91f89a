/*
 * Gson-mapped event rule made of a key, behavior and platform codes, and an optional list of
 * EventCondition. The behavior property reads the JSON key spelled behavoir.
 */
package com.melnelia.ellerix.bean.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventConfig(
    @SerializedName("key")
    val key: String?,
    @SerializedName("behavoir")
    val behavior: Int,
    @SerializedName("platform")
    val platform: Int,
    @SerializedName("conditions")
    val conditions: List<EventCondition>?,
)
