package error

/** A request failure with its kind, code and the server's message. */
class ErrorWrapper(val type: ErrorType, val errorCode: Int, val errorMsg: String?) : Exception(errorMsg)
