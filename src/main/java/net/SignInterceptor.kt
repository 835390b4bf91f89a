/*
 * Appends a sign query parameter to any request that has a query, taking digest over
 * ColorJNI.signValue() joined with the query sorted by name. Requests without parameters go
 * through unchanged.
 */
package net

import com.melnelia.framework.jni.ColorJNI
import crypto.digest
import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val originalUrl = request.url

    if (originalUrl.queryParameterNames.isEmpty()) {
      return chain.proceed(request)
    }

    // The query string is signed with its parameters sorted by name.
    val queryBuilder = StringBuilder()
    // queryParameterNames is a set, so a repeated name is signed once, with the first value
    // queryParameter returns.
    val queryNames = originalUrl.queryParameterNames.toMutableList()
    queryNames.sort()

    for (paramName in queryNames) {
      if (queryBuilder.isNotEmpty()) {
        queryBuilder.append("&")
      }
      queryBuilder.append(paramName)
      // A parameter with no value adds its name only, so a query of b=2&a signs as a&b=2.
      originalUrl.queryParameter(paramName)?.let { paramValue ->
        queryBuilder.append("=")
        queryBuilder.append(paramValue)
      }
    }

    val sign = (ColorJNI.signValue() + queryBuilder.toString()).digest()
    val modifiedUrl = originalUrl.newBuilder()
      .addQueryParameter("sign", sign)
      .build()

    val newRequest = request.newBuilder().url(modifiedUrl).build()
    return chain.proceed(newRequest)
  }
}
