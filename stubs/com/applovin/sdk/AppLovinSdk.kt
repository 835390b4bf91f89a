// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, an ad service, not served by any
// registry here): the SDK object, its settings and its initialization, with only the members the
// app calls. Initialization completes at once and reports on the main thread.
package com.applovin.sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null
    val settings = AppLovinSdkSettings()
    var userId: String? = null
        private set

    var isInitialized = false
        private set

    fun setUserIdentifier(userIdentifier: String?) { userId = userIdentifier }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk =
            instance ?: AppLovinSdk().also { instance = it }

        @JvmStatic
        fun initializeSdk(context: Context, listener: SdkInitializationListener?) {
            val sdk = getInstance(context)
            Handler(Looper.getMainLooper()).post {
                sdk.isInitialized = true
                listener?.onSdkInitialized(AppLovinSdkConfiguration())
            }
        }
    }
}

/**
 * Carries nothing here; the real configuration reports values such as the user's country code.
 */
class AppLovinSdkConfiguration

class AppLovinSdkSettings {
    var isMuted = false
    val termsFlowSettings = AppLovinTermsFlowSettings()
}

class AppLovinTermsFlowSettings {
    var isEnabled = false
    var privacyPolicyUri: Uri? = null
    var termsOfServiceUri: Uri? = null
}

object AppLovinSdkUtils {
    class Size(val width: Int, val height: Int)
}
