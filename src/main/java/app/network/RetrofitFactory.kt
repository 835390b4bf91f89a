/*
 * Holds mutable settings for a Retrofit instance and turns them into one on each build call,
 * creating a new Gson converter and OkHttp client every time. Settings must be changed before
 * build is called, because later changes affect only later builds.
 */
package app.network

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitFactory {
    var baseUrl: String = ""
    val interceptors = mutableListOf<Interceptor>()
    var connectTimeoutSeconds: Long = 30
    var readTimeoutSeconds: Long  = 20
    var writeTimeoutSeconds: Long  = 20
    var useGsonConverter: Boolean = true


    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    fun build(): Retrofit {
        val builder = Retrofit.Builder()

        if (useGsonConverter) {

            val gson = Gson()

            builder.addConverterFactory(GsonConverterFactory.create(gson))
        }

        val client = OkHttpClient.Builder()
            .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
        // Interceptors are registered in the order they were added, and OkHttp runs them in that
        // order.
        interceptors.forEach { client.addInterceptor(it) }
        // baseUrl must hold a URL that Retrofit can parse, otherwise this build throws
        // IllegalArgumentException.
        val retrofit = builder.client(client.build())
            .baseUrl(baseUrl)

            .build()

        return retrofit
    }
}
