/*
 * Forwards named events to the ThinkingAnalytics SDK by copying each Bundle entry into a
 * JSONObject under its own key; nothing is sent while sdk is null.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import org.json.JSONObject

class AnalyticsTracker {
    var sdk: ThinkingAnalyticsSDK? = null
    var context: Context? = null


    fun trackEvent(eventId: Int, name: String, params: Bundle?) {
        if (sdk != null) {
            val json = JSONObject()
            for (key in params!!.keySet()) {
                json.put(key, params[key])
            }
            sdk!!.track(name, json)
        }
    }
}
