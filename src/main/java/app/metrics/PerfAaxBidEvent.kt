/*
 * A perf event built with 0L and 2 passed to the PerfEvent constructor. It adds the hostname and
 * an optional refreshed flag to the parent's JSON, and equality uses only result and hostname.
 */
package app.metrics

import org.json.JSONObject

class PerfAaxBidEvent(result: ResultStatus, val hostname: String) : PerfEvent(result, 0L, 2) {
    /**
     * Stays null until it is set, and while it is null the "rf" key is left out of the JSON.
     */
    var refreshed: Boolean? = null

    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("h", hostname)
        refreshed?.let { json.put("rf", it) }
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfAaxBidEvent) return false

        if (result != other.result) return false
        if (hostname != other.hostname) return false

        return true
    }

    override fun hashCode(): Int {
        // Named result1 so it does not shadow the inherited result property it reads.
        var result1 = result.hashCode()
        result1 = 31 * result1 + hostname.hashCode()
        return result1
    }

    override fun toString(): String {
        return "ApsMetricsPerfAaxBidEvent(" +
            "result=$result" +
            ", hostname=$hostname" +
        ")"
    }
}
