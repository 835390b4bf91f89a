/*
 * Download result carrying the exception that ended the transfer.
 */
package app.result

data class Failed(val error: Exception): DownloadResult()
