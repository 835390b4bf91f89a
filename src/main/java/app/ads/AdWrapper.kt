/*
 * BannerWrapper reads the shared ad field back as a MaxAdView; destroyed is volatile, so a write
 * on one thread reaches callbacks on another.
 */
package app.ads

import com.applovin.mediation.ads.MaxAdView

/** A MAX ad the provider keeps, and whether it was destroyed; the Amazon callbacks load it when their bid returns. */
open class AdWrapper(@JvmField var ad: Any?) {
    @Volatile
    @JvmField
    var destroyed = false
}

class BannerWrapper(adView: MaxAdView) : AdWrapper(adView) {
    val adView: MaxAdView?
        get() = ad as MaxAdView?
}
