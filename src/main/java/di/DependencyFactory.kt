package di

import analytics.tracking.AnalyticsTracker
import app.info.AppInfo
import app.info.AppState
import app.info.ChannelInfo
import app.info.RunningInfo
import holder.AppHolder

/** Initializers of the app's shared objects; each is built once through [util.CacheFactory]. */
object DependencyFactory {
    @JvmField
    val GET_ANALYTICS_TRACKER: () -> AnalyticsTracker = { AnalyticsTracker() }

    /** This version, and the one that ran before it (kept in the appEnv store). */
    @JvmField
    val versionInfo: () -> AppInfo = {
        val context = AppHolder.appContext
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName ?: ""
        val lastVersion = AppState.appEnvKey.mmkv.decodeString("last_version", versionName) ?: versionName
        AppState.appEnvKey.mmkv.encode("last_version", versionName)
        AppInfo(context.packageName, versionName, packageInfo.longVersionCode.toInt(), lastVersion, lastVersion != versionName)
    }

    /** The install time is the first run's, kept in the appEnv store; active marks that first run. */
    @JvmField
    val envSetting: () -> RunningInfo = {
        val store = AppState.appEnvKey
        val installTime = store.decodeLong("install_time", 0L)
        if (installTime <= 0L) {
            val now = System.currentTimeMillis()
            store.encodeLong("install_time", now)
            RunningInfo(now).apply { active = true }
        } else {
            RunningInfo(installTime)
        }
    }

    @JvmField
    val appState: () -> ChannelInfo = { ChannelInfo() }

    /** The one Play Billing manager (client, product details, purchase handling). */
    @JvmField
    val preferenceStore: () -> app.billing.BillingManager = { app.billing.BillingManager() }
}
