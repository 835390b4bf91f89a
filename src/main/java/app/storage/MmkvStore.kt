/*
 * Wraps one MMKV key-value instance, opened by name in a given directory, with typed read and
 * write helpers that return the caller's default when a key is absent. Loading the class computes
 * mmkvDir under the base directory and touches the storage root. Each construction opens the
 * instance and then trims it.
 */
package app.storage

import com.tencent.mmkv.MMKV
import paths.StoragePaths

open class MmkvStore(dirPath: String, name: String) {

    companion object {
        @JvmField
        val mmkvDir: String = StoragePaths.baseDir.value + "mmkv/"
        init {
            // Evaluates the storage root and builds a lazy Gson holder; both results are unused here.
            StoragePaths.storageRoot.value
            lazy(ProviderFactory.FACTORY_0);
        }
    }

    @JvmField
    val mmkv: MMKV = MMKV.mmkvWithID(name, dirPath);

    init {
        // Runs after the mmkv property is initialized, because Kotlin runs initializers in
        // declaration order.
        mmkv.trim();
    }

    fun containsKey(key: String): Boolean = this.mmkv.containsKey(key);

    fun encodeLong(key: String, value: Long) { this.mmkv.encode(key, value) };

    fun decodeLong(key: String, defaultValue: Long): Long = this.mmkv.decodeLong(key, defaultValue);

    fun decodeInt(key: String, defaultValue: Int): Int = this.mmkv.decodeInt(key, defaultValue);

    fun encodeBool(key: String, value: Boolean) { this.mmkv.encode(key, value) };

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = this.mmkv.decodeBool(key, defaultValue)

    fun encodeInt(key: String, value: Int) { this.mmkv.encode(key, value) };

    /**
     * Counter stored under its own key. It reads 0 until first set, so incrementing on a fresh
     * store reads 0 and writes 1.
     */
    var winterColorIntoStoreCount: Int
        get() = decodeInt("winter_color_into_store_count", 0)
        set(value) = encodeInt("winter_color_into_store_count", value)

}
