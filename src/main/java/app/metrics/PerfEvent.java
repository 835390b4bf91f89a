/*
 * Base performance event with an optional result and start and end times, written out as a compact
 * JSON object.
 */
package app.metrics;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PerfEvent {
    public final ResultStatus result;
    public long startTime;
    /**
     * The constructor always sets this to 0, so "et" is written only after other code assigns it.
     */
    public long endTime;

    // Set bits in mask (1: result, 2: startTime) replace the argument with its default, null or 0.
    public PerfEvent(ResultStatus result, long startTime, int mask) {
        ResultStatus resultStatus = (mask & 1) != 0 ? null : result;
        long start = (mask & 2) != 0 ? 0L : startTime;
        this.result = resultStatus;
        this.startTime = start;
        this.endTime = 0L;
    }

    public ResultStatus getResult() {
        return this.result;
    }

    /**
     * Adds keys only for values that are present: "r" is true for Success and false for Failure,
     * and "st" and "et" are left out when 0. Example: Success with startTime 1200 and endTime 0
     * gives {"r":true,"st":1200}.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Calls the overridable getResult rather than reading the field, so a subclass such as
        // FillEvent can supply its own status.
        ResultStatus resultStatus = this.getResult();
        if (resultStatus != null) {
            jsonObject.put("r", resultStatus == ResultStatus.Success);
        }
        long time = this.startTime;
        if (time != 0L) {
            jsonObject.put("st", time);
        }
        if ((time = this.endTime) != 0L) {
            jsonObject.put("et", time);
        }
        return jsonObject;
    }
}
