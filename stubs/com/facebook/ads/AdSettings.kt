// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk, an ad service,
// not served by any registry here): only the privacy setting the app makes, kept as given.
package com.facebook.ads

object AdSettings {
    var processingOptions: Array<out String?>? = null
        private set

    @JvmStatic
    fun setDataProcessingOptions(options: Array<out String?>) { processingOptions = options }
}
