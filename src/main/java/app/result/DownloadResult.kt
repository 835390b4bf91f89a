package app.result

/** One step of a download: its progress, or how it ended. */
abstract class DownloadResult
