/*
 * Gson model of a DNS JSON reply: capitalized Status and Answer keys, both nullable, kept by
 * @Keep.
 */
package com.melnelia.framework.network.dns

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoogleDnsBean(
    /**
     * 状态
     */
    @field:SerializedName("Status") val status: Int?,
    @field:SerializedName("Answer") val answerList: List<AnswerBean>?,
)
