/*
 * Builds HandleGatewayAndroidAdResponse, the implementation behind HandleGatewayAdResponse, from
 * eleven registry services. These cover the ad, campaign and device repositories, the web view
 * container and bridge use cases, ad viewer invocation handling, diagnostics, operative events,
 * the latest web view configuration, the ad player scope and GetAdPlayer. LoadProvider resolves
 * HandleGatewayAdResponse, so this handler is part of what AndroidLoad needs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kotlin.jvm.functions.Function0

internal class HandleGatewayAdResponseProvider(private val registry: ServicesRegistry) : Function0<HandleGatewayAdResponse> {

    override fun invoke(): HandleGatewayAdResponse {
        // The order must match the HandleGatewayAndroidAdResponse constructor. All eleven lookups
        // happen together when invoke runs, so every one of them must be resolvable at that
        // moment, including the nested use cases that carry their own dependencies.
        return HandleGatewayAndroidAdResponse(
            registry.resolveService(ServiceKey("", AdRepository::class)),
            registry.resolveService(ServiceKey("", AndroidGetWebViewContainerUseCase::class)),
            registry.resolveService(ServiceKey("", GetWebViewBridgeUseCase::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", HandleInvocationsFromAdViewer::class)),
            registry.resolveService(ServiceKey("", CampaignRepository::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("", GetOperativeEventApi::class)),
            registry.resolveService(ServiceKey("", GetLatestWebViewConfiguration::class)),
            registry.resolveService(ServiceKey("", AdPlayerScope::class)),
            registry.resolveService(ServiceKey("", GetAdPlayer::class))
        )
    }
}
