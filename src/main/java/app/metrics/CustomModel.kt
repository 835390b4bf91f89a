/*
 * Wraps one MetricsEventInfo as a metrics model of type "c" that is always valid, and turns it
 * into JSON with short keys.
 */
package app.metrics

import org.json.JSONObject

class CustomModel(val event: MetricsEventInfo) : MetricsModel() {
    override fun isValid(): Boolean {
        return true
    }

    override fun getType(): String {
        return "c"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("n", event.name)
        // The time is read on each call, so serializing the same model twice gives different "t"
        // values.
        json.put("t", System.currentTimeMillis())
        event.value?.let { json.put("vl", it) }
        event.extraAttrs?.let { json.put("ext", it) }
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomModel) return false

        // Only the wrapped event decides equality, which matches hashCode below.
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsCustomModel(" +
            "event=$event" +
        ")"
    }
}
