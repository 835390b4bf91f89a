/*
 * Three remote calls (list, init and page) go through the service held by initApi, and each result
 * becomes a DataResult. Every request carries the current time in seconds and the default time
 * zone id. A successful response is wrapped in Success. An ErrorWrapper keeps its type, code and
 * message in Failed, and any other exception becomes ErrorType.Error with code -200. fetchInit
 * also reads AppState.appInfo for its versionName and the device language.
 */
package app.data

import app.info.AppState
import com.melnelia.ellerix.bean.InitBean
import di.DependencyFactory
import error.ErrorType
import error.ErrorWrapper
import java.util.Locale
import java.util.TimeZone
import util.CacheFactory

object DataRepository {

    val listApi = CacheFactory.create(DependencyFactory.retrofitClient)
    val initApi = CacheFactory.create(DependencyFactory.apiService)

    suspend fun fetchList(cacheTime: Long = 0L, pageSize: Int, pageIndex: Int): DataResult {
        return try {
            val service = initApi.value
            // Whole seconds since the epoch: 1_700_000_123_456 ms becomes 1_700_000_123.
            val timeStamp = System.currentTimeMillis() / 1000
            val tz = TimeZone.getDefault().id
            // pageIndex is passed as the offset unchanged, not multiplied by pageSize, so
            // pageIndex 2 with pageSize 20 sends offset 2 and limit 20.
            val sign = service.getList(
                cacheTime = cacheTime,
                timeStamp = timeStamp,
                tz = tz,
                offset = pageIndex,
                limit = pageSize,
                accessToken = "four",
                appid = "four"
            )

            Success(sign)
        } catch (e: Exception) {
            fun getListError(exception: Exception): Failed =
                if (exception is ErrorWrapper) {
                    Failed(
                        exception.type,
                        exception.errorCode,
                        exception.errorMsg
                    )
                } else {
                    // Failures other than ErrorWrapper collapse into this fixed code and message,
                    // and the original exception is not kept.
                    Failed(ErrorType.Error, -200, "unknown error")
                }

            getListError(e)
        }
    }

    suspend fun fetchInit(): DataResult {
        return try {
            // This read sits inside try, so a failure while reading the app info also comes back
            // as Failed rather than being thrown.
            val md = AppState.appInfo.value
            val service = initApi.value
            val timeStamp = System.currentTimeMillis() / 1000
            val tz = TimeZone.getDefault().id
            val lang = Locale.getDefault().language
            val bean: InitBean = service.getInit(
                campaignId = 20,
                facebookDomain = md.versionName,
                timeStamp = timeStamp,
                tz = tz,
                lang = lang,
                accessToken = "four",
                appid = "four"
            )

            Success(bean )
        } catch (e: Exception) {
            fun getInitError(exception: Exception): Failed =
                if (exception is ErrorWrapper) {
                    Failed(
                        exception.type,
                        exception.errorCode,
                        exception.errorMsg
                    )
                } else {
                    Failed(ErrorType.Error, -200, "unknown error")
                }

            getInitError(e)
        }
    }

    suspend fun fetchPage(limit: Int, offset: Int): DataResult {
        return try {
            val service = initApi.value
            val timeStamp = System.currentTimeMillis() / 1000
            val tz = TimeZone.getDefault().id
            // Unlike fetchList, offset and limit are taken from the caller and passed through
            // unchanged.
            val sign = service.getPage(
                campaignId = 20,
                timeStamp = timeStamp,
                tz = tz,
                offset = offset,
                limit = limit,
                accessToken = "four",
                appid = "four"
            )

            Success(sign)
        } catch (e: Exception) {
            fun getPageError(exception: Exception): Failed =
                if (exception is ErrorWrapper) {
                    Failed(
                        exception.type,
                        exception.errorCode,
                        exception.errorMsg
                    )
                } else {
                    Failed(ErrorType.Error, -200, "unknown error")
                }

            getPageError(e)
        }
    }
}
