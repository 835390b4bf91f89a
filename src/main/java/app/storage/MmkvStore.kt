package app.storage

import androidx.compose.ui.graphics.hcrh1_2
import com.tencent.mmkv.MMKV
import lazyinit.LazyValues
import paths.StoragePaths

open class MmkvStore(dirPath: String, name: String) {

    companion object {
        /**
         * Resolved once when the companion is first loaded, so later changes to
         * StoragePaths.baseDir are not reflected.
         */
        @JvmField
        val mmkvDir: String = hcrh1_2.m0ob2g4(StoragePaths.baseDir.value, "mmkv/")
        init {
            // Evaluates the storage root and builds a lazy Gson holder; both results are unused here.
            StoragePaths.storageRoot.value
            LazyValues.of(ProviderFactory.FACTORY_0);
        }
    }

    @JvmField
    val mmkv: MMKV = MMKV.mmkvWithID(name, dirPath);

    init {
        // Runs right after the instance is opened, before any read or write method can be called.
        mmkv.exbt3ah();
    }

    fun containsKey(key: String): Boolean = this.mmkv.pa0afl8(key);

    /**
     * The wrapped calls take the value before the key, the reverse of these wrappers' parameter
     * order.
     */
    fun encodeLong(key: String, value: Long) { this.mmkv.a078ftf(value, key) };

    fun decodeLong(key: String, defaultValue: Long): Long = this.mmkv.z282z(defaultValue, key);

    fun decodeInt(key: String, defaultValue: Int): Int = this.mmkv.sjvjk(defaultValue, key);

    fun encodeBool(key: String, value: Boolean) { this.mmkv.m0ob2g4(key, value) };

    fun encodeInt(key: String, value: Int) { this.mmkv.pru11tg(value, key) };

}
