/*
 * Builds HandleAndroidGatewayUniversalResponse and exposes it as HandleGatewayUniversalResponse.
 * Its inputs are the session and device-info repositories held in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import kotlin.jvm.functions.Function0

internal class GatewayUniversalResponseProvider(
    private val registry: ServicesRegistry
): Function0<HandleGatewayUniversalResponse> {
    override fun invoke(): HandleGatewayUniversalResponse {
        // Two lookups by class, each cast with as; a mismatched registration throws
        // ClassCastException at this point.
        return HandleAndroidGatewayUniversalResponse(sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository, deviceInfoRepository = registry.resolveService(ServiceKey(name = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository)
    }
}
