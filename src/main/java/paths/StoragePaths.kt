/*
 * Each root is produced by its factory on first access and cached after that; a non-String result
 * fails the cast at that point. normalizeDir adds a missing trailing slash, so "a" becomes "a/".
 */
package paths

import app.storage.ProviderFactory

/** The app's storage folders, each ending with a separator. */
object StoragePaths {
    val baseDir: Lazy<String> = lazy { ProviderFactory.FACTORY_7() as String }
    val dataRoot: Lazy<String> = lazy { ProviderFactory.FACTORY_6() as String }
    val storageRoot: Lazy<String> = lazy { ProviderFactory.FACTORY_3() as String }
    val externalRoot: Lazy<String> = lazy { ProviderFactory.FACTORY_8() as String }

    fun normalizeDir(path: String): String = if (path.endsWith("/")) path else "$path/"
}
