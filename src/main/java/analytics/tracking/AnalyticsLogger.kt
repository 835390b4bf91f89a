/*
 * Gives app code plain calls for bare events, bundled events and ad conversions. Each one is
 * forwarded to the tracker behind lazyTracker inside a try block. Any Throwable is swallowed and
 * never reaches the caller, including one raised while the tracker is first obtained.
 */
package analytics.tracking

import android.os.Bundle
import di.DependencyFactory
import util.CacheFactory

object AnalyticsLogger {

    val lazyTracker = CacheFactory.createLazy(DependencyFactory.GET_ANALYTICS_TRACKER)

    fun logEventWithBundle(bundle: Bundle?, eventName: String) {
        try {
            lazyTracker.value.dispatchEvent(0, eventName, bundle)
        } catch (_: Throwable) {
        }
    }

    fun logConversion(
        conversion: String,
        mediaSource: String?,
        campaignName: String?,
        adGroupName: String?,
        adName: String?
    ) {
        try {
            lazyTracker.value.trackAdConversion(conversion, mediaSource, campaignName, adGroupName, adName)
        } catch (_: Throwable) {
            // ignore
        }
    }

    fun logEvent(eventName: String) {
        try {
            lazyTracker.value.trackEvent(eventName)
        } catch (_: Throwable) {
            // ignore
        }
    }
}
