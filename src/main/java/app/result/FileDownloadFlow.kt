/*
 * Copies a URL's body into a file as a cold flow. It emits DownloadProgress after each chunk is
 * written, then Success with the target path, or Failed with the exception that stopped it.
 * Nothing runs until the flow is collected, and each collection downloads again.
 */
package app.result

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun fileDownloadFlow(url:String, targetPath: String): Flow<*>{
    return flow{
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var bis: BufferedInputStream? = null
        try {
            val api = ApiProvider.downloadApi.value
            val responseBody = api.fetch(url)
            val contentLength = responseBody.contentLength()
            inputStream = responseBody.byteStream()

            val targetFile = File(targetPath)
            val parentDir = targetFile.parentFile
            // Missing parent directories are created; the mkdirs result is ignored, so a failure
            // only shows when the FileOutputStream opens.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }
            outputStream = FileOutputStream(targetFile)
            val buffer = ByteArray(4096) // 缓冲区大小 = 1024 * 4
            var bytesRead: Int
            var totalBytesRead = 0L
            bis = BufferedInputStream(inputStream, 4096)
            while (bis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                // Percent is 0 when the length is unknown or zero; e.g. 1024 of 4096 bytes gives
                // 25.
                val progress = if (contentLength > 0) (totalBytesRead * 100 / contentLength).toInt() else 0
                emit(DownloadProgress(progress, totalBytesRead, contentLength))
            }
            emit(Success(targetPath))
        } catch (e: Exception) {
            emit(Failed(e))
            return@flow
        } finally {
            // 关闭流，忽略关闭时的异常
            try { bis?.close() } catch (_: Throwable) {}
            try { outputStream?.close() } catch (_: Throwable) {}
            try { inputStream?.close() } catch (_: Throwable) {}
        }
    }
}
