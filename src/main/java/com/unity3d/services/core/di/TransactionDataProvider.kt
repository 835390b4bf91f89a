/*
 * Supplies GetTransactionData through GetAndroidTransactionData, giving it the GetByteStringId
 * resolved from the registry. A new instance is constructed on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData
import kotlin.jvm.functions.Function0

internal class TransactionDataProvider(
    private val registry: ServicesRegistry
): Function0<GetTransactionData> {
    override fun invoke(): GetTransactionData {
        return GetAndroidTransactionData(getByteStringId = registry.resolveService(ServiceKey(name = "", clazz = GetByteStringId::class)) as GetByteStringId)
    }
}
