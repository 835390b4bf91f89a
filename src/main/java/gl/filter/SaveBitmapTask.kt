/*
 * Turns a read-back pixel buffer into an RGB_565 bitmap of the owner's output size, PNG-encodes
 * it, writes it to path and reports through the main handler. runCatching swallows any exception,
 * leaving realPath null.
 */
package gl.filter

import android.graphics.Bitmap
import fileio.FileUtils
import ui.MainHandler
import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.IntBuffer

class SaveBitmapTask(
    private val owner: ReadbackPass,
    private val path: String,
    private val buffer: Buffer
) {
    fun save() {
        var realPath: String? = null
        runCatching {
            val bitmap = Bitmap.createBitmap(
                owner.outputWidth,
                owner.outputHeight, Bitmap.Config.RGB_565
            )
            // An IntBuffer must be array-backed and is read from index 0; a ByteBuffer is read
            // from its current position; any other type saves a blank bitmap.
            when (buffer) {
                is IntBuffer -> bitmap.copyPixelsFromBuffer(
                    IntBuffer.wrap(
                        buffer.array()
                    )
                )

                is ByteBuffer -> bitmap.copyPixelsFromBuffer(buffer)
            }
            val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (FileUtils.writeBytes(path, png.toByteArray())) {
                realPath = path
            }
        }
        // 结果回到主线程通知, 失败时 realPath 为 null
        MainHandler.handler.value.post {
            owner.onSnapshotSaved(path, realPath)
        }
    }
}
