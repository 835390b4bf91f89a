/*
 * Builds and sends an app-start tracking event on whatever thread runs it. It merges the stored
 * properties with the tracker instance's auto-track start properties, using the configured default
 * time zone. It then wraps them in a TRACK DialogConfig and passes that to trackInternal on the
 * same instance.
 */
package analytics.track;

import cn.thinkingdata.core.utils.TDLog;

import app.common.Constants;
import app.common.DataType;
import app.common.EventInfo;

import telecom.DialogConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStartTrackTask implements Runnable {
    public final DailyItemsContent tracker;
    public final JSONObject properties;
    public final EventInfo eventType;
    public final String eventName;
    public final String eventTag;
    public final boolean includeTimeZone;

    public AppStartTrackTask(DailyItemsContent tracker, JSONObject properties, EventInfo eventType, String eventName, String eventTag, boolean includeTimeZone) {
        this.tracker = tracker;
        this.properties = properties;
        this.eventType = eventType;
        this.eventName = eventName;
        this.eventTag = eventTag;
        this.includeTimeZone = includeTimeZone;
    }

    @Override
    public final void run() {
        DailyItemsContent tracker = this.tracker;
        final JSONObject autoTrackStartProperties = tracker.instance.getAutoTrackStartProperties();
        try {
            // A failed merge is only logged, and the event is still sent with whatever the start
            // properties then hold.
            Constants.mergeProperties(this.properties, autoTrackStartProperties, tracker.instance.mConfig.getDefaultTimeZone());
        } catch (final JSONException ex) {
            TDLog.i("ThinkingAnalytics.ThinkingDataActivityLifecycleCallbacks", ex);
        }
        final DialogConfig config = new DialogConfig(tracker.instance, DataType.TRACK, autoTrackStartProperties, this.eventType, this.eventName, this.eventTag, this.includeTimeZone);
        // The name given to the constructor is overwritten here, so the event always goes out as
        // ta_app_start.
        config.eventName = "ta_app_start";
        tracker.instance.trackInternal(config);
    }
}
