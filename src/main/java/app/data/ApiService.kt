/*
 * Retrofit builds each call from these declarations: every argument becomes a query parameter of a
 * GET, and the suspend functions return the parsed body. Query names and Kotlin names differ in
 * places: getInit sends facebookDomain as version, and getList sends cacheTime as cate_id.
 */
package app.data

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.bean.InitBean
import retrofit2.http.GET
import retrofit2.http.Query

/** The content server's API: the init data (categories, config) and lists of pictures. */
interface ApiService {
    /**
     * For a non-2xx reply Retrofit throws instead of returning an InitBean, so callers see server
     * errors as exceptions, as with the list calls.
     */
    @GET("init")
    suspend fun getInit(
        @Query("campaign_id") campaignId: Int,
        @Query("version") facebookDomain: String,
        @Query("timestamp") timeStamp: Long,
        @Query("tz") tz: String,
        @Query("lang") lang: String,
        @Query("access_token") accessToken: String,
        @Query("appid") appid: String,
    ): InitBean

    /** The pictures of a category (id 0: the daily pictures), from offset. */
    @GET("list")
    suspend fun getList(
        @Query("cate_id") cacheTime: Long,
        @Query("timestamp") timeStamp: Long,
        @Query("tz") tz: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("access_token") accessToken: String,
        @Query("appid") appid: String,
    ): List<ColorBean>

    /** The daily pictures, from offset. */
    @GET("page")
    suspend fun getPage(
        @Query("campaign_id") campaignId: Int,
        @Query("timestamp") timeStamp: Long,
        @Query("tz") tz: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("access_token") accessToken: String,
        @Query("appid") appid: String,
    ): List<ColorBean>
}
