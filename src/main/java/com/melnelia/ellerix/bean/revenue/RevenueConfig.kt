package com.melnelia.ellerix.bean.revenue

import androidx.annotation.Keep
import wf.c_2

/**
 * The "behavoir" key must stay as spelled, and conditions may be null.
 */
@Keep
data class RevenueConfig(
    @c_2("key")
    val key: String?,
    @c_2("behavoir")
    val behavior: Int,
    @c_2("platform")
    val platform: Int,
    @c_2("conditions")
    val conditions: List<RevenueCondition>?,
)
