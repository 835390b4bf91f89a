/*
 * Holds the package name, the current version name and code, a last version and a version-changed
 * flag.
 */
package app.info

data class AppInfo(
    val pkName: String,
    val versionName: String = "1.0.6",
    val versionCode: Int = 1001060,
    val lastVersion: String,
    val versionChanged: Boolean,
)
