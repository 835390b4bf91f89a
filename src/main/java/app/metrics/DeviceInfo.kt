/*
 * Holds optional device description strings, any of which may be null. Equality, hashing and
 * toString cover all five fields.
 */
package app.metrics

/**
 * Every parameter defaults to null, so callers can name only the fields they know.
 */
class DeviceInfo(
    val platformCategory: String? = null,
    val screenSize: String? = null,
    val deviceType: String? = null,
    val connectionType: String? = null,
    val platformCategoryVersion: String? = null,
) {
    /**
     * Two instances are equal only when every field matches, nulls included, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false

        if (platformCategory != other.platformCategory) return false
        if (screenSize != other.screenSize) return false
        if (deviceType != other.deviceType) return false
        if (connectionType != other.connectionType) return false
        if (platformCategoryVersion != other.platformCategoryVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the multiplier 31, and a null field adds 0, so an instance with
        // all fields null hashes to 0.
        var result = platformCategory?.hashCode() ?: 0
        result = 31 * result + (screenSize?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (platformCategoryVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsDeviceInfo(" +
            "platformCategory=$platformCategory, " +
            "screenSize=$screenSize, " +
            "deviceType=$deviceType, " +
            "connectionType=$connectionType, " +
            "platformCategoryVersion=$platformCategoryVersion" +
        ")"
    }
}
