/*
 * Forwards every call to the wrapped body except isOneShot, which reports true, so OkHttp does not
 * write the body a second time on retry.
 */
package net

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class RequestBodyWrapper(
  val wrappedRequestBody: RequestBody
) : RequestBody() {
  override fun isOneShot(): Boolean = true

  override fun isDuplex(): Boolean = wrappedRequestBody.isDuplex()

  override fun contentLength(): Long = wrappedRequestBody.contentLength()

  override fun contentType(): MediaType? = wrappedRequestBody.contentType()

  override fun writeTo(sink: BufferedSink) = wrappedRequestBody.writeTo(sink)
}
