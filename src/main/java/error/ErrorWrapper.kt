package error

import java.io.IOException

/**
 * A request failure with its kind, code and the server's message. An IOException, so OkHttp hands
 * it from the interceptors to the caller as it is.
 */
class ErrorWrapper(val type: ErrorType, val errorCode: Int, val errorMsg: String?) : IOException(errorMsg)
