/*
 * Encodes the given library list to JSON with Gson and stores it under the same per-category key
 * that the reader uses. It returns the JSON string on success, or Unit if encoding or storing
 * throws.
 */
package app.library.load

import app.paint.ColorDataKey
import com.melnelia.ellerix.model.LibraryData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 缓存写入管理类
 */
class LibraryCacheWriter(
    private val libraryList: List<LibraryData>,
    private val viewModel: CategoryViewModel
) {
    suspend operator fun invoke(): Any {
        return try {
            val json = Gson().toJson(libraryList, object : TypeToken<List<LibraryData>>() {}.type)
            ColorDataKey.INSTANCE.mmkv.encode("lib_cache_${viewModel.categoryBean.id!!}", json)
            json
        } catch (_: Throwable) {
            Unit
        }
    }
}
