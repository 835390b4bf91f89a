/*
 * Sends a named event and its bundle parameters to AppsFlyer, using the context stored on the
 * tracker; code is not used.
 */
package app.analytics

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib

class AnalyticsTracker {

    var context: Context? = null

    fun logEvent(
        code: Int,
        name: String,
        params: Bundle
    ) {
        // Events logged while context is still null are dropped.
        val localContext = context ?: return
        val paramsMap = buildMap {
            for (key in params.keySet()) {
                put(key, params.get(key))
            }
        }

        AppsFlyerLib.getInstance().logEvent(localContext, name, paramsMap)
    }

    companion object {
        const val defaultCode = 0
    }


}
