/*
 * Holds a Retrofit API that streams a file from any full URL. It is built from DataRepository's
 * listApi only when downloadApi is first read.
 */
package app.result

import app.data.DataRepository
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Plain file downloads through the app's HTTP client. */
object ApiProvider {
    interface DownloadApi {
        @Streaming
        @GET
        suspend fun fetch(@Url url: String): ResponseBody
    }

    val downloadApi: Lazy<DownloadApi> = lazy { DataRepository.listApi.value.create(DownloadApi::class.java) }
}
