/*
 * Reads Build.VERSION.SDK_INT once by reflection, and yields null when the class is missing, the
 * read fails or the value is not a positive Int.
 */
package app.platform

internal object AndroidVersion {
    val SDK_INT: Int? = try {
        val vmClass: Class<*> = Class.forName("android.os.Build\$VERSION")
        val sdkIntField = vmClass.getField("SDK_INT").get(null)
        if (sdkIntField is Int && sdkIntField > 0) sdkIntField else null
    } catch (e: Throwable) {
        null
    }
}
