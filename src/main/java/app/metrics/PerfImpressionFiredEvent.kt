/*
 * A perf event with Success status and the same 0L and 2 constructor values. Equality and hashing
 * compare only result.
 */
package app.metrics

class PerfImpressionFiredEvent : PerfEvent(ResultStatus.Success, 0L, 2) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfImpressionFiredEvent) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsPerfImpressionFiredEvent(" +
            "result=$result" +
        ")"
    }
}
