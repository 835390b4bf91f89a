/*
 * Loads the cached library list for the view model's current category from the key-value store,
 * keyed by category id, and decodes it with Gson. A missing entry or any decoding error gives an
 * empty list, and a null category id throws.
 */
package app.library.load

import app.paint.ColorDataKey
import com.melnelia.ellerix.model.LibraryData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 缓存读取管理类
 */
class LibraryCacheReader(
    private val viewModel: CategoryViewModel
) {
    suspend operator fun invoke(): List<LibraryData> {
        val json = ColorDataKey.INSTANCE.mmkv.decodeString(
            "lib_cache_${viewModel.categoryBean.id!!}",
            null
        ) ?: return ArrayList()
        return try {
            // The anonymous TypeToken keeps the generic element type so Gson can build LibraryData
            // elements.
            Gson().fromJson(json, object : TypeToken<List<LibraryData>>() {}.type)
        } catch (_: Throwable) {
            ArrayList()
        }
    }
}
