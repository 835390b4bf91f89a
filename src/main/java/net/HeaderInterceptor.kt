/*
 * Copies each outgoing request, adds every configured header and passes the copy down the chain.
 */
package net

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
  addHeaders: LinkedHashMap<String, String>
) : Interceptor {
  val addHeaders: Map<String, String> = addHeaders
  val removeHeaders: List<String>? = null

  override fun intercept(chain: Interceptor.Chain): Response {
    val newRequest = chain.request().newBuilder()
    removeHeaders?.forEach { newRequest.removeHeader(it) }
    for ((key, value) in addHeaders) {
      // addHeader appends rather than replaces, so a header name already present ends up with both
      // values.
      newRequest.addHeader(key, value)
    }
    return chain.proceed(newRequest.build())
  }
}
