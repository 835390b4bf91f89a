/*
 * Supplies GetTransactionRequest through GetCommonTransactionRequest. Its only dependency is the
 * DeviceInfoRepository resolved at invoke time, the same repository type the gateway universal
 * response handler receives.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import kotlin.jvm.functions.Function0

internal class TransactionRequestProvider(
    private val registry: ServicesRegistry
): Function0<GetTransactionRequest> {
    override fun invoke(): GetTransactionRequest {
        return GetCommonTransactionRequest(deviceInfoRepository = registry.resolveService(ServiceKey(name = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository)
    }
}
