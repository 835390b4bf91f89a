package com.melnelia.ellerix.bean.event

import androidx.annotation.Keep
import wf.c_2

/**
 * The "behavoir" key must stay spelled as it is, even though the property is named behavior.
 */
@Keep
data class EventConfig(
    @c_2("key")
    val key: String?,
    @c_2("behavoir")
    val behavior: Int,
    @c_2("platform")
    val platform: Int,
    @c_2("conditions")
    val conditions: List<EventCondition>?,
)
