/*
 * Supplies the check for whether open measurement is active, backed by CommonIsOMActivated reading
 * the registry's measurement repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

import kotlin.jvm.functions.Function0

internal class IsOMActivatedFactory(
    private val registry: ServicesRegistry
) : Function0<IsOMActivated> {
    /**
     * A new checker is built on each call; the repository is its only lookup.
     */
    override fun invoke(): IsOMActivated = CommonIsOMActivated(
        openMeasurementRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OpenMeasurementRepository::class))
    )
}
