// Stand-in for ThinkingData's TDConfig (ThinkingAnalyticsSDK is not served by any registry here):
// holds the app id, server URL and time zone that the app configures.
package cn.thinkingdata.analytics

import android.content.Context
import java.util.TimeZone

class TDConfig private constructor(val appId: String, val serverUrl: String) {
    var timeZone: TimeZone = TimeZone.getDefault()
        private set

    fun setDefaultTimeZone(zone: TimeZone) {
        timeZone = zone
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, appId: String, serverUrl: String): TDConfig = TDConfig(appId, serverUrl)
    }
}
