/*
 * Supplies the cache directory by calling ConfigDefaults.cacheDirectory(context) on each invoke,
 * so it can be passed wherever a () -> File is expected.
 */
package app.cache

import android.content.Context
import app.lifecycle.util.ConfigDefaults
import java.io.File

class CacheDirProvider(private val context: Context, type: Int) : Function0<File> {

    private val type: Int

    override fun invoke(): File {
        val directory: File
        directory = when (type) {
            0 -> ConfigDefaults.cacheDirectory(context)
            else -> ConfigDefaults.cacheDirectory(context)
        }
        return directory
    }

    init {
        this.type = type
    }
}
