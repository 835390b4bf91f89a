// Stand-in for the AppsFlyer SDK (not served by any registry here): sends nothing over the
// network; it records what the app sets and logs. On start it reports the conversion data of an
// install that no campaign brought (af_status "Organic"), as AppsFlyer does for such installs.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var customerUserId: String? = null
        private set
    var debugLog = true
        private set
    val additionalData = HashMap<String, Any?>()
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private var listener: AppsFlyerConversionListener? = null
    private var uid: String? = null

    fun init(key: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        listener = conversionListener
        return this
    }

    fun start(context: Context) {
        listener?.onConversionDataSuccess(mutableMapOf("af_status" to "Organic"))
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun setAdditionalData(data: Map<String, Any?>) {
        additionalData.putAll(data)
    }

    fun setDebugLog(enabled: Boolean) {
        debugLog = enabled
    }

    /**
     * The id is random and kept only in memory, so it changes at each process start; AppsFlyer
     * keeps one id for the whole install.
     */
    fun getAppsFlyerUID(context: Context): String? {
        return uid ?: UUID.randomUUID().toString().also { uid = it }
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        events += eventName to (eventValues ?: emptyMap())
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
