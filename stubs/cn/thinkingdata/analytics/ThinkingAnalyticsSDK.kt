// Stand-in for the ThinkingData analytics SDK (not served by any registry here): sends nothing
// over the network; it records the events and user properties it is given, so the app's calls
// run whole and tests can read what was sent.
package cn.thinkingdata.analytics

import org.json.JSONObject
import java.util.UUID

class ThinkingAnalyticsSDK private constructor(val config: TDConfig) {
    enum class AutoTrackEventType { APP_INSTALL, APP_START, APP_END }

    val distinctId: String = UUID.randomUUID().toString()
    val autoTracked = mutableListOf<AutoTrackEventType>()
    val events = mutableListOf<Pair<String, JSONObject?>>()
    val userProperties = mutableListOf<JSONObject>()

    fun enableAutoTrack(types: List<AutoTrackEventType>) {
        autoTracked += types
    }

    fun track(eventName: String) {
        events += eventName to null
    }

    fun track(eventName: String, properties: JSONObject) {
        events += eventName to properties
    }

    fun user_set(properties: JSONObject) {
        userProperties += properties
    }

    companion object {
        var trackLog = true
            private set

        @JvmStatic
        fun sharedInstance(config: TDConfig): ThinkingAnalyticsSDK = ThinkingAnalyticsSDK(config)

        @JvmStatic
        fun enableTrackLog(enable: Boolean) {
            trackLog = enable
        }
    }
}
