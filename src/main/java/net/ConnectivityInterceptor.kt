/*
 * Fails a request early with ErrorWrapper when no active network has a Wi-Fi, cellular or Ethernet
 * transport. It then turns error responses and thrown network exceptions into ErrorWrapper values
 * with a type and a code.
 */
package net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import holder.AppHolder
import error.ErrorType
import error.ErrorWrapper
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    try {
      val context = AppHolder.appContext
      val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

      val network = connectivityManager?.activeNetwork
      val capabilities = network?.let { connectivityManager?.getNetworkCapabilities(it) }

      // A missing manager, network or capabilities object counts the same as a network with none
      // of the three transports.
      if (connectivityManager == null || network == null || capabilities == null ||
        (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
      ) {
        throw ErrorWrapper(ErrorType.ConnectError, -100, "")
      }

      val response = chain.proceed(chain.request())

      // Codes 200 to 305 pass through; 401 and 403 become AuthError -200, and any other code, such
      // as 404 or 500, becomes Error 0 carrying the body text.
      if (response.code !in 200..305) {
        if (response.code == 401 || response.code == 403) {
          throw ErrorWrapper(ErrorType.AuthError, -200, "")
        }
        val body = try {
          // A failed body read leaves the message null instead of replacing the HTTP error.
          response.body?.string()
        } catch (_: Exception) {
          null
        }
        throw ErrorWrapper(ErrorType.Error, 0, body)
      }

      return response
    } catch (e: Exception) {
      // The four socket exceptions map to ConnectError -100, and anything else maps to Error -200
      // with its message.
      throw if (e is ErrorWrapper) e else
        if (e is UnknownHostException || e is ConnectException ||
          e is NoRouteToHostException || e is SocketTimeoutException
        ) {
          ErrorWrapper(ErrorType.ConnectError, -100, "")
        } else {
          ErrorWrapper(ErrorType.Error, -200, e.message)
        }
    }
  }
}
