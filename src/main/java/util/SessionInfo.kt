/*
 * Answers two questions from the system: whether a timestamp falls on the current calendar day,
 * and what kind of network is active now. Both read live state on every call and cache nothing.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import holder.AppHolder
import java.util.Calendar

/** Day and network facts of the current session. */
object SessionInfo {
    /** Ordered as the analytics mappings read them (ordinal to their internet_access code). */
    enum class NetworkType { NONE, MOBILE_2G, MOBILE, WIFI, MOBILE_4G, MOBILE_3G, ETHERNET, OTHER }

    fun isToday(time: Long): Boolean {
        // Compares year and day-of-year in the device's default time zone. So 23:59 and 00:01 on
        // consecutive nights count as different days.
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    fun networkType(): NetworkType {
        // A missing service, no active network or no capabilities all give NONE.
        val manager = AppHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            ?: return NetworkType.NONE
        return when {
            // Wi-Fi is checked first, so a network with several transports reports WIFI. Cellular
            // always maps to MOBILE and never to the 2G, 3G or 4G values.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            else -> NetworkType.OTHER
        }
    }
}
