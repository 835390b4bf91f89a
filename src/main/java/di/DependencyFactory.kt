/*
 * Holds one factory lambda per shared app object, and each invocation computes its value anew.
 * Several lambdas read other shared values (AppState.appInfo, DataRepository.listApi,
 * MyDatabase.instance), so those must be resolvable when the dependent lambda runs. versionInfo
 * and envSetting also write to the appEnv store, so a second run answers differently from the
 * first. For example, after an update from 1.0 to 1.1, the first versionInfo call reports last
 * version 1.0 and updated, and the second reports 1.1 and not updated.
 */
package di

import analytics.tracking.AnalyticsTracker
import app.data.ApiService
import app.data.DataRepository
import app.network.RetrofitFactory
import com.melnelia.framework.jni.ColorJNI
import net.ConnectivityInterceptor
import net.HeaderInterceptor
import net.SignInterceptor
import retrofit2.Retrofit
import app.info.AppInfo
import app.info.AppState
import app.info.ChannelInfo
import app.info.RunningInfo
import app.image3.SoundPlayer
import com.melnelia.ellerix.cache.db.MyDatabase
import dao.ColorAttributeDao
import dao.ColorProgressDao
import holder.AppHolder
import paths.StoragePaths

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
            // On the first run a stored value of 0 or below counts as unset, so the current time
            // is saved as the install time and the run is marked active.
            val now = System.currentTimeMillis()
            store.encodeLong("install_time", now)
            RunningInfo(now).apply { active = true }
        } else {
            // Later runs reuse the stored time and leave active as RunningInfo sets it.
            RunningInfo(installTime)
        }
    }

    @JvmField
    val appState: () -> ChannelInfo = { ChannelInfo() }

    /** The content server's client; its base URL is the native library's. */
    @JvmField
    val retrofitClient: () -> Retrofit = {
        RetrofitFactory().apply {
            // The base URL comes from the native library and stays fixed once this client is
            // built.
            baseUrl = ColorJNI.apiUrl()
            // Every request gets package and version headers. Reading AppState.appInfo here needs
            // versionInfo's value to be available first.
            addInterceptor(HeaderInterceptor(linkedMapOf(
                "package" to AppHolder.appContext.packageName,
                "version" to AppState.appInfo.value.versionName,
            )))
            addInterceptor(SignInterceptor())
            addInterceptor(ConnectivityInterceptor())
        }.build()
    }

    /**
     * The service is created from DataRepository.listApi, so the Retrofit client must be
     * resolvable there before this runs.
     */
    @JvmField
    val apiService: () -> ApiService = { DataRepository.listApi.value.create(ApiService::class.java) }

    @JvmField
    val colorDao: () -> ColorAttributeDao = { MyDatabase.instance.attributeDao() }

    /**
     * Both DAOs come from the one MyDatabase.instance, one DAO per table.
     */
    @JvmField
    val farmDao: () -> ColorProgressDao = { MyDatabase.instance.progressDao() }

    /** The pictures' files, one folder per picture id. */
    @JvmField
    val colorWinterDir: () -> String = { StoragePaths.baseDir.value + "colorWinter/" }

    /** The colouring screen's sound player. */
    @JvmField
    val userSession: () -> SoundPlayer = { SoundPlayer() }

    /** The one Play Billing manager (client, product details, purchase handling). */
    @JvmField
    val preferenceStore: () -> app.billing.BillingManager = { app.billing.BillingManager() }

    /** Run when the home screen's rating dialog is closed; closing it needs nothing more. */
    @JvmField
    val reporter: () -> Unit = {}
}
