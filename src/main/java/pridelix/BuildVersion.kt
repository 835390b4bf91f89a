package pridelix

/**
 * Reads [android.os.Build.VERSION.SDK_INT] by reflection. Holds null when the
 * field cannot be read, is not an Int, or is not positive.
 */
internal object BuildVersion {

    val sdkInt: Int? = runCatching {
        // ${'$'} yields the binary nested-class name Build$VERSION, which Class.forName requires.
        val field = Class.forName("android.os.Build${'$'}VERSION")
            .getField("SDK_INT")
        field.get(null) as? Int
    }.getOrNull()?.takeIf { it > 0 }
}
