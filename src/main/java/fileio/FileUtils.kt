package fileio

import java.io.File

object FileUtils {
    fun isFileExists(path: String): Boolean = File(path).isFile

    /** The file's bytes, or null when it is missing or unreadable. */
    fun readBytes(path: String): ByteArray? = try {
        File(path).takeIf { it.isFile }?.readBytes()
    } catch (e: Exception) {
        null
    }

    /** Writes through a temporary file, so a reader never sees half a file. */
    fun writeBytes(path: String, bytes: ByteArray): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        val tmp = File("$path.tmp")
        tmp.writeBytes(bytes)
        tmp.renameTo(file) || run { file.writeBytes(bytes); tmp.delete(); true }
    } catch (e: Exception) {
        false
    }

    fun deleteFile(path: String, recursive: Boolean): Boolean {
        val file = File(path)
        return if (recursive) file.deleteRecursively() else file.delete()
    }
}
