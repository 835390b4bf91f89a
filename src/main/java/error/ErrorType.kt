/*
 * Kinds of request failure carried in ErrorWrapper's type field.
 */
package error

enum class ErrorType { Error, ConnectError, AuthError }
