package app.result

/** Bytes read so far of a download. */
data class DownloadProgress(val progress: Int, val read: Long, val total: Long) : DownloadResult()
