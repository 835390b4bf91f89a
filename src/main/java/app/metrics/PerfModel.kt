/*
 * Collects the fields of one ad performance record as nullable properties that are filled in one
 * by one. It serializes them to JSON of type "p" and leaves out every unset property.
 */
package app.metrics

import org.json.JSONObject

class PerfModel : MetricsModel() {
    var networkName: String? = null
    var bidId: String? = null
    var cookieId: String? = null
    var videoFlag: Boolean? = null
    var adFormat: String? = null
    var aaxBidEvent: PerfAaxBidEvent? = null
    var fillEvent: FillEvent? = null
    var impressionEvent: PerfImpressionFiredEvent? = null
    var clickEvent: AdClickEvent? = null
    var videoClickEvent: VideoClickEvent? = null

    override fun isValid(): Boolean {
        // A model counts as valid only once its bid event is set; the other events may stay null.
        return aaxBidEvent != null
    }

    override fun getType(): String {
        return "p"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        // Unlike CustomModel, "t" here carries the type code, not a timestamp.
        json.put("t", getType())
        networkName?.let { json.put("nw", it) }
        bidId?.let { json.put("bi", it) }
        cookieId?.let { json.put("ci", it) }
        videoFlag?.let { json.put("vf", it) }
        adFormat?.let { json.put("af", it) }
        // Each nested event is serialized by its own toJson, so it becomes a nested JSON object
        // under its key.
        aaxBidEvent?.let { json.put("be", it.toJson()) }
        fillEvent?.let { json.put("fe", it.toJson()) }
        impressionEvent?.let { json.put("ie", it.toJson()) }
        clickEvent?.let { json.put("ce", it.toJson()) }
        videoClickEvent?.let { json.put("vce", it.toJson()) }
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfModel) return false

        // Only networkName is compared, so models that differ in bid data or events are still
        // equal.
        if (networkName != other.networkName) return false

        return true
    }

    override fun hashCode(): Int {
        return networkName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApsMetricsPerfModel(" +
            "networkName=$networkName" +
        ")"
    }
}
