/*
 * Starts a download of the request's ad unit and, once the download reports back, hands a result
 * from h1 to the asset callback. A failed download yields FAILURE. A successful one first goes
 * through the second a method, which tells the loader callback "cache_finish_success" and may then
 * call the video repository. Nothing runs when appRequest.a() is null.
 */
package com.chartboost.sdk.impl

import android.os.Handler
import com.chartboost.sdk.Mediation
import java.util.concurrent.atomic.AtomicInteger

internal class l1(
    val downloader: e4,
    val timeSource: ea,
    val videoRepository: xb,
    var uiHandler: Handler,
    var adType: u,
    val mediation: Mediation?
) : k1 {

    override fun a(
        appRequest: z0,
        adTypeTraitsName: String,
        assetDownloadedCallback: g1,
        adUnitLoaderCallback: z
    ) {
        // When appRequest.a() returns null, neither callback is ever called.
        appRequest.a()?.let { adUnit ->
            val onCacheResultCallback = e1 { success ->
                val cacheResult = when (success) {
                    // The result is decided only after the loader callback has been told about the
                    // successful cache.
                    true -> a(appRequest, adUnit, adUnitLoaderCallback)
                    false -> h1.FAILURE
                }
                assetDownloadedCallback.a(appRequest, cacheResult)
            }
            downloader.c()
            downloader.a(
                k8.NORMAL,
                adUnit.c(),
                AtomicInteger(),
                d5.a().a(onCacheResultCallback),
                adTypeTraitsName
            )
        }
    }

    /**
     * Returns SUCCESS when adUnit.w() is true and READY_TO_SHOW otherwise; the repository's
     * four-argument a is called only on the SUCCESS path and only when
     * videoRepository.a(adUnit.u()) is false.
     */
    fun a(appRequest: z0, adUnit: v, callback: z): h1 {
        callback.a(appRequest, "cache_finish_success")
        return if (adUnit.w()) {
            if (!videoRepository.a(adUnit.u())) {
                videoRepository.a(adUnit.v(), adUnit.u(), false, null)
            }
            h1.SUCCESS
        } else {
            h1.READY_TO_SHOW
        }
    }
}
