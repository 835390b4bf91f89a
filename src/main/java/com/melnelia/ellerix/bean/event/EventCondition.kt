package com.melnelia.ellerix.bean.event

import androidx.annotation.Keep
import wf.c_2

/**
 * All three fields are non-null, with value held as a Long.
 */
@Keep
data class EventCondition(
    @c_2("action")
    val action: Int,
    @c_2("value")
    val value: Long,
    @c_2("equal")
    val equal: Int,
)
