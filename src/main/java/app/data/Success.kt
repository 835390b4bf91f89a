/*
 * Success branch of DataResult, holding an untyped payload that may be null.
 */
package app.data

data class Success(val data: Any?) : DataResult()
