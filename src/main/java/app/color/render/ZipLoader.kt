/*
 * run collects the download flow for the picture's zip. A Success is unpacked into the picture's
 * id folder and the zip deleted; then, on the main thread, the detail is parsed through
 * ColorRenderManager or fail is called. A Failed result goes straight to fail. StartupTimings
 * records when loading ended and when decompression started and ended.
 */
package app.color.render

import app.colorcache.ColorCacheUtils
import app.metrics.StartupTimings
import app.paint.ColorDetailSource
import app.result.Failed
import app.result.Success
import app.result.fileDownloadFlow
import com.melnelia.ellerix.model.ColorDetailImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Downloads a picture's zip into its cache folder, unpacks it there (origin, region, detail.json)
 * and parses it; a failure reports the error state.
 */
class ZipLoader(private val colorDetail: ColorDetailImpl, private val url: String) {
    suspend fun run() {
        val paintId = colorDetail.paintId
        val zipPath = ColorCacheUtils.zfilePath(paintId)
        fileDownloadFlow(url, zipPath).collect { result ->
            when (result) {
                is Success -> {
                    StartupTimings.loadEnd = System.currentTimeMillis()
                    // Decompression is timed from the same instant that loading ended.
                    StartupTimings.decompressStart = StartupTimings.loadEnd
                    val unpacked = unzip(File(zipPath), File(ColorCacheUtils.idDir(paintId)))
                    // The zip is deleted whether or not unpacking worked.
                    File(zipPath).delete()
                    StartupTimings.decompressEnd = System.currentTimeMillis()
                    withContext(Dispatchers.Main) {
                        // A clean unpack alone is not enough: ColorCacheUtils.isCached must also
                        // accept the folder.
                        if (unpacked && ColorCacheUtils.isCached(paintId)) {
                            ColorRenderManager.parseColorData(colorDetail)
                        } else {
                            fail("File decompression failed")
                        }
                    }
                }
                is Failed -> withContext(Dispatchers.Main) { fail("File download failed") }
            }
        }
    }

    private fun fail(message: String) {
        // The callback is optional; loadState and the toast are set even when it is null.
        ColorRenderManager.renderCallback?.onLoadFailed()
        ColorRenderManager.loadState = ColorDetailSource.Error
        StartupTimings.showErrorToast(colorDetail, message)
    }

    /** Unpacks the entries by their file names only, so none lands outside the folder. */
    private fun unzip(zip: File, folder: File): Boolean = try {
        folder.mkdirs()
        ZipInputStream(zip.inputStream().buffered()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                if (!entry.isDirectory) {
                    // Only the last path segment is kept, e.g. a/b/region.png becomes region.png,
                    // so two entries with the same file name overwrite each other.
                    File(folder, File(entry.name).name).outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
        true
    } catch (e: Exception) {
        // Any exception, such as a read error partway through an entry, gives false; files written
        // before it stay in the folder.
        false
    }
}
