package com.melnelia.framework.network.dns

import androidx.annotation.Keep
import wf.c_2

/**
 * JSON keys come from the c_2 annotations; TTL is uppercase there. Fields nullable.
 */
@Keep
data class AnswerBean(
    @field:c_2("name") val name: String?,
    @field:c_2("type") val type: Int?,
    @field:c_2("TTL") val ttl: Long?,
    @field:c_2("data") val data: String?
)
