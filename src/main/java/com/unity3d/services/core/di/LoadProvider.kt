/*
 * Supplies Load as an AndroidLoad built from the default dispatcher, the ad request and ad player
 * config request builders, a request policy, the gateway ad response handler, the session and ad
 * repositories, and the GatewayClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import fo.CoroutineDispatcher
import kotlin.jvm.functions.Function0

internal class LoadProvider(private val registry: ServicesRegistry) : Function0<Load> {

    override fun invoke(): Load {
        // GetRequestPolicy is fetched under the ad_req name, so the policy registered there is the
        // one this loader receives. The HandleGatewayAdResponse is the one
        // HandleGatewayAdResponseProvider assembles whenever that provider backs its key.
        return AndroidLoad(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService(ServiceKey("", GetAdRequest::class)),
            registry.resolveService(ServiceKey("", GetAdPlayerConfigRequest::class)),
            registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)),
            registry.resolveService(ServiceKey("", HandleGatewayAdResponse::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", GatewayClient::class)),
            registry.resolveService(ServiceKey("", AdRepository::class))
        )
    }
}
