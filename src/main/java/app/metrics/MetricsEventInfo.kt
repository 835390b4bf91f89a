/*
 * Describes a custom event by a required name plus an optional value and optional extra
 * attributes, which CustomModel reads when it builds its JSON.
 */
package app.metrics

import org.json.JSONObject

class MetricsEventInfo(
    val name: String,
    val value: String?,
    val extraAttrs: JSONObject?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetricsEventInfo) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (extraAttrs != other.extraAttrs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value or null extraAttrs adds 0; for example, with both null the hash is
        // name.hashCode() times 961.
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (extraAttrs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsCustomEventInfo(" +
            "name=$name, " +
            "value=$value, " +
            "extraAttrs=$extraAttrs" +
        ")"
    }
}
