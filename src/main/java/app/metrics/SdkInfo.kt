/*
 * Holds the optional SDK version string. Equality and hashing follow it, and a null version hashes
 * to 0.
 */
package app.metrics

class SdkInfo(val version: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkInfo) return false

        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        return version?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApsMetricsSdkInfo(" +
            "version=$version" +
        ")"
    }
}
