package com.melnelia.framework.network.dns

import androidx.annotation.Keep
import wf.c_2

/**
 * Answer may be missing, so answerList is nullable; Status likewise.
 */
@Keep
data class GoogleDnsBean(
    /**
     * 状态
     */
    @field:c_2("Status") val status: Int?,
    @field:c_2("Answer") val answerList: List<AnswerBean>?,
)
