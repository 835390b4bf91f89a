/*
 * Builds a SendPrivacyUpdateRequest from three registry services: the GetPrivacyUpdateRequest
 * builder, a GetRequestPolicy and the GatewayClient. Each is resolved and cast on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0

internal class SendPrivacyUpdateRequestProvider(
    private val registry: ServicesRegistry
): Function0<SendPrivacyUpdateRequest> {
    override fun invoke(): SendPrivacyUpdateRequest {
        // The policy comes from the key other_req, whereas the initialization providers in this
        // package ask for init_req.
        return SendPrivacyUpdateRequest(getPrivacyUpdateRequest = registry.resolveService(ServiceKey(name = "", clazz = GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest, getRequestPolicy = registry.resolveService(ServiceKey(name = "other_req", clazz = GetRequestPolicy::class)) as GetRequestPolicy, gatewayClient = registry.resolveService(ServiceKey(name = "", clazz = GatewayClient::class)) as GatewayClient)
    }
}
