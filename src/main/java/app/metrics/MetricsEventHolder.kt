/*
 * Wraps a single MetricsModel. Equality, hashing and toString all delegate to the wrapped model,
 * so two holders match exactly when their models do.
 */
package app.metrics

class MetricsEventHolder(val metricsEvent: MetricsModel) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetricsEventHolder) return false

        if (metricsEvent != other.metricsEvent) return false

        return true
    }

    override fun hashCode(): Int {
        return metricsEvent.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsEvent(" +
            "metricsEvent=$metricsEvent" +
        ")"
    }
}
