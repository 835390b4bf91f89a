/*
 * Represents a fill outcome as a performance event that holds only a ResultStatus and is
 * serialized through PerfEvent's toJson.
 */
package app.metrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class FillEvent
extends PerfEvent {
    /**
     * Mutable copy of the status; PerfEvent.toJson reads it through the overridden getResult, so
     * the JSON reflects whatever this field holds at call time.
     */
    public ResultStatus result2;

    public FillEvent(ResultStatus resultStatus) {
        // Mask 6 sets bits 2 and 4: the result argument is kept and startTime is forced to 0, so
        // the 0L passed has no effect.
        super(resultStatus, 0L, 6);
        this.result2 = resultStatus;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FillEvent)) {
            return false;
        }
        FillEvent other = (FillEvent)object;
        if (this.result2 != other.result2) {
            return false;
        }
        return true;
    }

    @Override
    public final ResultStatus getResult() {
        return this.result2;
    }

    @Override
    public final int hashCode() {
        ResultStatus resultStatus = this.result2;
        // A null status hashes to 0, which matches equals treating two null statuses as equal.
        return resultStatus == null ? 0 : resultStatus.hashCode();
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }

    @Override
    public final String toString() {
        return "ApsMetricsPerfAdFetchEvent(result=" + this.result2 + ')';
    }
}
