/*
 * Base for metric records that fix their creation time, in milliseconds, at construction;
 * subclasses supply the type, validity and JSON form.
 */
package app.metrics;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MetricsModel {
    public final long timestamp;

    public MetricsModel() {
        this.timestamp = System.currentTimeMillis();
    }

    public abstract String getType();

    public abstract boolean isValid();

    public abstract JSONObject toJson() throws JSONException;
}
