// Stand-in for MMKV (com.tencent:mmkv): the real library is a native key-value store whose .so
// files don't load on a JVM. This keeps the members the app calls and stores for real: each
// instance is a map written through to one file under its root folder, so values survive a
// restart of the app.
package com.tencent.mmkv

import android.content.Context
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

class MMKV private constructor(private val file: File) {
    private val values = HashMap<String, Any>()

    init {
        if (file.exists()) DataInputStream(file.inputStream().buffered()).use { input ->
            repeat(input.readInt()) {
                val key = input.readUTF()
                values[key] = when (input.readByte().toInt()) {
                    0 -> input.readUTF()
                    1 -> input.readInt()
                    2 -> input.readLong()
                    else -> input.readBoolean()
                }
            }
        }
    }

    private fun save() {
        file.parentFile?.mkdirs()
        DataOutputStream(file.outputStream().buffered()).use { out ->
            out.writeInt(values.size)
            for ((key, value) in values) {
                out.writeUTF(key)
                when (value) {
                    is String -> { out.writeByte(0); out.writeUTF(value) }
                    is Int -> { out.writeByte(1); out.writeInt(value) }
                    is Long -> { out.writeByte(2); out.writeLong(value) }
                    else -> { out.writeByte(3); out.writeBoolean(value as Boolean) }
                }
            }
        }
    }

    /**
     * This always returns true, and a failed write throws instead; MMKV reports a failed write by
     * returning false.
     */
    private fun put(key: String, value: Any?): Boolean = synchronized(this) {
        if (value == null) values.remove(key) else values[key] = value
        save()
        true
    }

    private inline fun <reified T> get(key: String, default: T): T =
        synchronized(this) { values[key] as? T ?: default }

    fun encode(key: String, value: String?): Boolean = put(key, value)
    fun encode(key: String, value: Int): Boolean = put(key, value)
    fun encode(key: String, value: Long): Boolean = put(key, value)
    fun encode(key: String, value: Boolean): Boolean = put(key, value)

    fun decodeString(key: String, defaultValue: String?): String? = get(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int): Int = get(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long): Long = get(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = get(key, defaultValue)

    // The file is rewritten whole on each change, so it holds no space to reclaim.
    fun trim() {}

    fun containsKey(key: String): Boolean = synchronized(this) { values.containsKey(key) }
    fun removeValueForKey(key: String) { put(key, null) }

    companion object {
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            // This only builds the path; MMKV's initialize also loads its native library.
            return File(context.filesDir, "mmkv").absolutePath
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, rootPath: String): MMKV = synchronized(instances) {
            val file = File(rootPath, mmapID)
            instances.getOrPut(file.absolutePath) { MMKV(file) }
        }
    }
}
