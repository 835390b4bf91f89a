/*
 * Builds the operative-event request assembler from four registry services: the GetByteStringId
 * helper, device info, and the session and campaign repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

import kotlin.jvm.functions.Function0

internal class GetOperativeEventRequestFactory(
    private val registry: ServicesRegistry
) : Function0<GetOperativeEventRequest> {
    /**
     * The four lookups run in written order on every call, so all four must be registered
     * beforehand. The session repository key here is the same one that
     * DiagnosticEventRequestWorkModifierFactory resolves.
     */
    override fun invoke(): GetOperativeEventRequest = GetOperativeEventRequest(
        getByteStringId = registry.resolveService(key = ServiceKey(named = "", clazz = GetByteStringId::class)),
        deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)),
        sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)),
        campaignRepository = registry.resolveService(key = ServiceKey(named = "", clazz = CampaignRepository::class))
    )
}
