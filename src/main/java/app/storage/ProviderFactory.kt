/*
 * Supplies values to lazy holders and similar callers. invoke switches on variant to produce a new
 * Gson, a directory path built from Android Environment or the app Context in AppHolder, or a
 * main-looper Handler. storagePath and mainHandler switch on the same variant, so the variant
 * chosen for invoke also picks the path. Nothing is cached: each invoke builds a new object or
 * recomputes the path.
 */
package app.storage

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import holder.AppHolder
import paths.StoragePaths

/**
 * Providers selected by [variant]: a Gson instance, storage directory paths,
 * int arrays or a main-thread handler.
 */
class ProviderFactory(@JvmField val variant: Int) : () -> Any {
    companion object {
        @JvmField val FACTORY_0 = ProviderFactory(0)
        @JvmField val FACTORY_1 = ProviderFactory(1)
        @JvmField val FACTORY_2 = ProviderFactory(2)
        @JvmField val FACTORY_3 = ProviderFactory(3)
        @JvmField val FACTORY_4 = ProviderFactory(4)
        @JvmField val FACTORY_5 = ProviderFactory(5)
        @JvmField val FACTORY_6 = ProviderFactory(6)
        @JvmField val FACTORY_7 = ProviderFactory(7)
        @JvmField val FACTORY_8 = ProviderFactory(8)
        @JvmField val FACTORY_9 = ProviderFactory(9)
        @JvmField val FACTORY_10 = ProviderFactory(10)
        @JvmField val FACTORY_11 = ProviderFactory(11)
        @JvmField val FACTORY_12 = ProviderFactory(12)
        @JvmField val FACTORY_13 = ProviderFactory(13)

    }
    /**
     * Every branch except 4 passes its base through StoragePaths.normalizeDir. Variant 8 and any
     * value without its own branch reach else, which uses the external storage root and falls back
     * to "/sdcard/" when Environment returns null.
     */
    fun storagePath(): String {
        when (this.variant) {
            1 -> {
                var dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                var base = StoragePaths.normalizeDir(dcim.absolutePath);
                return base + "Camera/";
            }

            2 -> {
                var cacheDir = AppHolder.appContext
                    .getExternalCacheDir()
                // When the external cache directory is null, the path is built by hand, for
                // example externalRoot + "Android/data/pkg/cache/" for package pkg.
                var base = cacheDir?.absolutePath ?: (StoragePaths.externalRoot.value
                    + "Android/data/"
                    + AppHolder.appContext.packageName
                    + "/cache/");
                return StoragePaths.normalizeDir(base);
            }

            3 -> {
                var cacheDir = AppHolder.appContext
                    .getExternalCacheDir()
                // Takes the parent of the external cache directory, the app's own external data
                // folder. The fallback is the same hand-built path without the cache segment.
                var base = cacheDir?.parentFile?.absolutePath ?: (StoragePaths.externalRoot.value
                    + "Android/data/"
                    + AppHolder.appContext.packageName);
                return StoragePaths.normalizeDir(base);
            }

            4 -> {
                var root = StoragePaths.dataRoot;
                // Appends files/ directly without normalizeDir, so a separator precedes files/
                // only if dataRoot's value already ends in one.
                return root.value + "files/";
            }

            5 -> {
                var cacheDir = AppHolder.appContext
                    .getCacheDir()
                var base = cacheDir.absolutePath;
                return StoragePaths.normalizeDir(base);
            }

            6 -> {
                var dataDir = AppHolder.appContext
                    .getDataDir()
                var base = dataDir.absolutePath;
                return StoragePaths.normalizeDir(base);
            }

            7 -> {
                var filesDir = AppHolder.appContext
                    .getFilesDir()
                var base = filesDir.absolutePath;
                return StoragePaths.normalizeDir(base);
            }

            else -> {
                var root = Environment.getExternalStorageDirectory()
                return StoragePaths.normalizeDir(root?.absolutePath ?: "/sdcard/")
            }

        }
    }

    fun mainHandler(): Handler {
        when (this.variant) {
            // Both branches build a new Handler bound to the main looper, so work posted to it
            // runs on the main thread.
            11 -> return Handler(Looper.getMainLooper())
            else -> return Handler(Looper.getMainLooper())
        }
    }
    /**
     * Variants 1–8 return a String path, 11 and 12 a Handler; any other value returns the Object
     * class itself rather than an instance.
     */
    override fun invoke(): Any = when (variant) {
        0 -> { Gson() }
        1 -> { storagePath() }
        2 -> { storagePath() }
        3 -> { storagePath() }
        4 -> { storagePath() }
        5 -> { storagePath() }
        6 -> { storagePath() }
        7 -> { storagePath() }
        8 -> { storagePath() }
        11 -> { mainHandler() }
        12 -> { mainHandler() }
        else -> { Object::class.java }
    }
}
