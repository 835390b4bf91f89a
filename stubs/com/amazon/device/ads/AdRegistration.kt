// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, an ad service, not served by
// any registry here): the registration and the bid request, with only the members the app calls.
// A bid answers on the main thread with a response for the requested sizes, or, when the system
// property "aps.bidError" is set, with a failure.
package com.amazon.device.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class AdRegistration private constructor(val appKey: String) {
    companion object {
        var instance: AdRegistration? = null
            private set
        var networkInfo: DTBAdNetworkInfo? = null
            private set

        @JvmStatic
        fun getInstance(appKey: String, context: Context): AdRegistration =
            instance ?: AdRegistration(appKey).also { instance = it }

        @JvmStatic
        fun setAdNetworkInfo(info: DTBAdNetworkInfo) { networkInfo = info }
    }
}

enum class DTBAdNetwork { MAX }

class DTBAdNetworkInfo(val network: DTBAdNetwork)

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    class DTBVideo(width: Int, height: Int, slotUUID: String) : DTBAdSize(width, height, slotUUID)
    class DTBInterstitialAdSize(slotUUID: String) : DTBAdSize(9999, 9999, slotUUID)
}

class AdError(val code: String, val message: String)

class DTBAdResponse(val adSizes: List<DTBAdSize>)

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}

class DTBAdRequest {
    private val sizes = ArrayList<DTBAdSize>()

    fun setSizes(vararg adSizes: DTBAdSize) {
        sizes.clear()
        sizes.addAll(adSizes)
    }

    fun loadAd(callback: DTBAdCallback) {
        // Fails only when aps.bidError is set, and the property is read when loadAd is called; the
        // real SDK fails when its network bid gets no fill or errors.
        val failed = System.getProperty("aps.bidError") != null
        val response = DTBAdResponse(sizes.toList())
        Handler(Looper.getMainLooper()).post {
            if (failed) callback.onFailure(AdError("NO_FILL", "bid failed")) else callback.onSuccess(response)
        }
    }
}
