/*
 * init registers the app key with AdRegistration and names MAX as the mediation network; the two
 * request flags start false and are plain public fields with no locking.
 */
package app.ads.amazon

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo

/** Amazon bidding for MAX; the first rewarded and interstitial loads bid through Amazon, later ones don't. */
class AdState {
    @JvmField
    var rewardedRequested = false

    @JvmField
    var interstitialRequested = false

    fun init(context: Context) {
        AdRegistration.getInstance("APS_APP_KEY", context)
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
    }
}
