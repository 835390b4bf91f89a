/*
 * Builds TriggerAndroidInitializationCompletedRequest as the TriggerInitializationCompletedRequest
 * type. Its four registry services are the completed-request builder, the GetRequestPolicy named
 * init_req, the GatewayClient and diagnostic event sending.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0

internal class TriggerInitializationCompletedRequestProvider(
    private val registry: ServicesRegistry
): Function0<TriggerInitializationCompletedRequest> {
    override fun invoke(): TriggerInitializationCompletedRequest {
        // The builder is passed under the parameter name getInitializationCompleteRequest. The
        // init_req key matches the one BoldSDKInitializerProvider uses, and
        // GatewayInitializationResponseProvider resolves the type produced here.
        return TriggerAndroidInitializationCompletedRequest(getInitializationCompleteRequest = registry.resolveService(ServiceKey(name = "", clazz = GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest, getAndroidInitializationRequestPolicy = registry.resolveService(ServiceKey(name = "init_req", clazz = GetRequestPolicy::class)) as GetRequestPolicy, gatewayClient = registry.resolveService(ServiceKey(name = "", clazz = GatewayClient::class)) as GatewayClient, sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
