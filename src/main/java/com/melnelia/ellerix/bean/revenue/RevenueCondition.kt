package com.melnelia.ellerix.bean.revenue

import androidx.annotation.Keep
import wf.c_2

/**
 * This matches EventCondition except that value is a Double.
 */
@Keep
data class RevenueCondition(
    @c_2("action")
    val action: Int,
    @c_2("value")
    val value: Double,
    @c_2("equal")
    val equal: Int,
)
