/*
 * Assembles a GetAdRequest from five registry lookups: the request-payload builder, the session,
 * device-info and campaign repositories, and the webview configuration source. Lookups run in
 * argument order, and each result is cast to its interface type. A failing lookup or cast aborts
 * the build, because invoke has no fallback. The class implements Function0, so callers run it as
 * a plain no-argument function.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAndroidAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

/**
 * Takes the same four dependencies as the ad data refresh factory, plus a
 * WebviewConfigurationDataSource.
 */
internal class GetAdRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdRequest> {
    override fun invoke(): GetAdRequest {
        // A fresh GetAndroidAdRequest is created on every invoke, so callers that keep the result
        // hold their own instance.
        return GetAndroidAdRequest(
            getUniversalRequestForPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            campaignRepository = registry.resolveService(key = ServiceKey(named = "", clazz = CampaignRepository::class)) as CampaignRepository,
            webViewConfigurationDataSource = registry.resolveService(key = ServiceKey(named = "", clazz = WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource
        )
    }
}
