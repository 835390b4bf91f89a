/*
 * Download result carrying its payload; fileDownloadFlow puts the target path here.
 */
package app.result

data class Success(val data: Any?): DownloadResult()
