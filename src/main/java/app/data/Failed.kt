/*
 * Failure branch of DataResult, with an error type, a numeric code and an optional message.
 */
package app.data

import error.ErrorType

data class Failed(
    val errorType: ErrorType,
    val errorCode: Int,
    val errorMsg: String?
) : DataResult()
